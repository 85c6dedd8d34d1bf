package app.core;

import java.util.concurrent.Executor;

/**
 * A task and the executor to run it on, linked to the next node.
 */
public final class ListenerNode {

	/**
	 * Shared sentinel node with no task and no executor.
	 */
	public static final ListenerNode EMPTY = new ListenerNode();

	public final Runnable task;
	public final Executor executor;
	/**
	 * Not final, so nodes can be chained after construction.
	 */
	public ListenerNode next;
	public ListenerNode(Runnable task, Executor executor) {
		this.task = task;
		this.executor = executor;
	}
	public ListenerNode() {
		this.task = null;
		this.executor = null;
	}
}
