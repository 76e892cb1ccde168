/*
 * Row prop. When its item is eaten, it flashes an enlarged sprite that fades in and out along the
 * item's row. It then returns every item in that row as extra items to clear.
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

public class Prop_Heng extends Prop {
	public Prop_Heng() {

	}

	@Override
	public HashSet<Item> onEat(Item item,GarraLix.EngineState_Clear e) {

		ChessBoard chessBoard=e.garraLix.chessBoard;
		Sprite sprit=Sprite.make(
				Texture2D.makePNG("rainy_day_core/skill_heng.png"));
		int y=(int) chessBoard.getItemCellLocation(item).y;
		// cell2Pix is called with column 1 only to get the row's pixel y; the sprite's x is fixed
		// at 240.
		float py=chessBoard.cell2Pix(1, y).y;
		sprit.setPosition(240, py);
		sprit.setScale(15);
		sprit.runAction(
				Sequence.make(
						FadeIn.make(0.4f),
						FadeOut.make(0.4f)));
		e.garraLix
		.addAnimePlayer2(new AnimePlayer(new Anime_Action(sprit)));

		// The row list is copied into a HashSet, which drops any duplicate entries.
		HashSet<Item> ret=new HashSet<Item>();
		PPoint2D p = chessBoard.getItemCellLocation(item);
		ArrayList<Item> _ret = chessBoard.getHorizen((int)p.y);
		ret.addAll(_ret);
		return ret;
	}
}
