/*
 * Drops one monster from the island layer by removing its two background children, tagged id plus
 * 100000 and id plus 200000, and then its map entry.
 */
package com.dalrovel.waralert.layer;

class IslandRemoveMonsterRunnable implements Runnable {
	final IslandBackgroudLayer layer;
	private final int id;
	IslandRemoveMonsterRunnable(IslandBackgroudLayer layer, int id) {
		this.layer = layer;
		this.id = id;
	}
	public void run() {
		// For example, id 7 removes the children tagged 100007 and 200007.
		layer.background.removeChild(100000 + id, true);
		layer.background.removeChild(200000 + id, true);
		layer.monsterItemMap.remove(Integer.valueOf(id));
	}
}
