package app.core

suspend fun ResultSource.describeServices(): StringBuilder {
	val sb = StringBuilder()
	val sl = ServiceLocator.resolve<ServiceList>()
	for (item in sl.entries()) {
		// Any entry that is not a ServiceListEntry throws ClassCastException and ends the whole
		// dump.
		val sie = item as ServiceListEntry
		val title = sie.title
		val name = sie.info.name
		// Each entry prints as "title (name): description", then a blank line.
		sb.append(title).append(" (").append(name).append("): ")
		val sh = ServiceLocator.resolve<ServiceHandler>()
		sb.append((sh as SuspendingHandler).describe(name)).append("\n\n")
	}
	return sb
}

suspend fun ResultSource.describeServicesWithFlag(): StringBuilder {
	val sb = StringBuilder()
	val sl = ServiceLocator.resolve<ServiceList>()
	for (item in sl.entries()) {
		val sie = item as ServiceListEntry
		val title = sie.title
		val name = sie.info.name
		sb.append(title).append(" (").append(name).append("): ")
		val sh = ServiceLocator.resolve<ServiceHandler>()
		sb.append((sh as SuspendingHandler).describeWithFlag(name, false)).append("\n\n")
	}
	return sb
}
