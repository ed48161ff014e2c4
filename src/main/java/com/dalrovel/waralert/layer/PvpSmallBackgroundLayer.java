/*
 * Keeps PvpBackgroundLayer's construction unchanged, except that skip-button frames are cut as 123
 * by 57 cells.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.model.AttackResult;
import com.wiyun.engine.types.WYRect;

public class PvpSmallBackgroundLayer extends PvpBackgroundLayer {
	public PvpSmallBackgroundLayer(AttackResult result) {
		super(result);
	}
	
	@Override
	protected WYRect skipBtnFrameAt(int col, int row) {
		return frameAt(col, row, 123, 57);
	}
}
