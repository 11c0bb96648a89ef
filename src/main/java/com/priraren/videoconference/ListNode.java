/*
 * Wraps a value in a node whose prev and next start at itself, forming a one-node ring.
 */
package com.priraren.videoconference;

import java.util.ArrayList;

public final class ListNode {
	public final Object value;
	public ListNode prev = this;
	public ListNode next = this;
	public ArrayList children;

	public ListNode(Object value) {
		this.value = value;
	}
}
