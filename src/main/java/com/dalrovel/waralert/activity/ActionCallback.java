/*
 * Callback interface for an action to run, with the action placed in callback().
 */
package com.dalrovel.waralert.activity;

/**
 * 要执行的动作.
 */
public interface ActionCallback {
	public abstract void callback();
}
