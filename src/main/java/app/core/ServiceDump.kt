package app.core

/**
 * Builds one block per service entry, formatted as "title (name): description" and followed by a
 * blank line; an empty service list yields an empty builder.
 */
suspend fun ResultSource.describeServices(): StringBuilder {
	val sb = StringBuilder()
	val services = ServiceLocator.resolve<ServiceList>()
	for (item in services.entries()) {
		// The `as` cast throws ClassCastException if an entry is not a ServiceListEntry.
		val entry = item as ServiceListEntry
		val title = entry.title
		val name = entry.info.name
		sb.append(title).append(" (").append(name).append("): ")
		val handler = ServiceLocator.resolve<ServiceHandler>()
		sb.append((handler as SuspendingHandler).describe(name)).append("\n\n")
	}
	return sb
}

/**
 * Produces the same layout as describeServices, but each description comes from describeWithFlag
 * with the flag passed as false.
 */
suspend fun ResultSource.describeServicesWithFlag(): StringBuilder {
	val sb = StringBuilder()
	val services = ServiceLocator.resolve<ServiceList>()
	for (item in services.entries()) {
		val entry = item as ServiceListEntry
		val title = entry.title
		val name = entry.info.name
		sb.append(title).append(" (").append(name).append("): ")
		val handler = ServiceLocator.resolve<ServiceHandler>()
		sb.append((handler as SuspendingHandler).describeWithFlag(name, false)).append("\n\n")
	}
	return sb
}
