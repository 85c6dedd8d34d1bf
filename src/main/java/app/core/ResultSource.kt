package app.core

/** Receiver of the services dump. */
interface ResultSource
