/*
 * Column prop. When its item is eaten, it flashes an enlarged sprite down the item's column. It
 * then returns every item in that column as extra items to clear.
 */
package GarraLix;

import com.wiyun.engine.actions.FadeIn;
import com.wiyun.engine.actions.FadeOut;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;
import java.util.HashSet;

import plib.PJavaToolCase.PPoint2D;
import plib.PWiyunToolCase.AnimePlayer;
import plib.PWiyunToolCase.Anime_Action;

public class Prop_Shu extends Prop {
	public Prop_Shu() {
	}
	@Override
	public HashSet<Item> onEat(Item item,GarraLix.EngineState_Clear e) {

		ChessBoard chessBoard=e.garraLix.chessBoard;
		Sprite sprit=Sprite.make(Texture2D.makePNG("rainy_day_core/skill_shu.png"));
		int x=(int) chessBoard.getItemCellLocation(item).x;
		// cell2Pix is called with row 1 only to get the column's pixel x; the sprite's y is fixed
		// at 400.
		float px=chessBoard.cell2Pix(x, 1).x;
		sprit.setPosition(px,400);
		sprit.setScale(15);
		sprit.runAction(
				Sequence.make(
						FadeIn.make(0.4f),
						FadeOut.make(0.4f)));
		e.garraLix
		.addAnimePlayer2(new AnimePlayer(new Anime_Action(sprit)));
		// Copying into a HashSet drops any duplicate entries from the column list.
		HashSet<Item> ret=new HashSet<Item>();
		PPoint2D p = chessBoard.getItemCellLocation(item);
		ArrayList<Item> _ret = chessBoard.getVertical((int)p.x);
		ret.addAll(_ret);
		return ret;
	}
}
