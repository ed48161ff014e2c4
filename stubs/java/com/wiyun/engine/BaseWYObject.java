// Stands in for WiEngine's com.wiyun.engine.BaseWYObject (native engine, not rebuilt): plain Java, no native peer.
package com.wiyun.engine;

import java.util.HashMap;
import java.util.Map;

public class BaseWYObject {

	private static int sNextPointer = 1;
	// objects handed out by pointer (Node.getChildPointer), looked up again by Label.from
	private static Map<Integer, BaseWYObject> sPointers = new HashMap<Integer, BaseWYObject>();

	protected int mPointer;

	protected BaseWYObject() {
		mPointer = sNextPointer++;
	}

	public int getPointer() {
		return mPointer;
	}

	public BaseWYObject autoRelease() {
		return this;
	}

	protected static int publish(BaseWYObject o) {
		if (o == null)
			return 0;
		sPointers.put(o.mPointer, o);
		return o.mPointer;
	}

	protected static BaseWYObject fromPointer(int pointer) {
		return sPointers.get(pointer);
	}
}
