/*
 * Marker interface with no members, which SuspendingHandler extends.
 */
package app.core

interface ServiceHandler
