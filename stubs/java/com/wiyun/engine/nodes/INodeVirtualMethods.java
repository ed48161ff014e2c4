// Stands in for WiEngine's com.wiyun.engine.nodes.INodeVirtualMethods (native engine, not rebuilt).
package com.wiyun.engine.nodes;

public interface INodeVirtualMethods {
	void jOnEnter();

	void jOnExit();

	void jOnEnterTransitionDidFinish();

	void jDraw();
}
