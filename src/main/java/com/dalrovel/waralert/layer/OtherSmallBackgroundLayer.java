/*
 * Adapts the other-player background layer with its own button placement and a fixed offset for
 * this smaller layout.
 */
package com.dalrovel.waralert.layer;

import com.dalrovel.waralert.model.OtherPlayerInfo;
import com.wiyun.engine.types.WYRect;

public class OtherSmallBackgroundLayer extends OtherBackgroundLayer {
   public OtherSmallBackgroundLayer(OtherPlayerInfo other) {
      super(other);
   }

   @Override
   protected WYRect btnFrameAt(int col, int row) {
      // Every button cell is framed by passing 44 and 50 to frameAt.
      return frameAt(col, row, 44, 50);
   }

   @Override
   protected void translate() {
      // Delegates to the two-float overload with this layout's fixed offset.
      this.translate(-235.0F, -145.0F);
   }
}
