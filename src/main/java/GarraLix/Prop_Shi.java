/*
 * Cross prop. When its item is eaten, it flashes one sprite along the item's row and another down
 * its column. It then returns every item in both lines as extra items.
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

public class Prop_Shi extends Prop {
	public Prop_Shi() {

	}
	@Override
	public HashSet<Item> onEat(Item item,GarraLix.EngineState_Clear e) {

		ChessBoard chessBoard=e.garraLix.chessBoard;


		Sprite sprit=Sprite.make(
				Texture2D.makePNG("rainy_day_core/skill_heng.png"));
		int y=(int) chessBoard.getItemCellLocation(item).y;
		// Column 1 only serves to get the row's pixel y; x stays fixed at 240.
		float py=chessBoard.cell2Pix(1, y).y;
		sprit.setPosition(240, py);
		sprit.setScale(15);
		sprit.runAction(
				Sequence.make(
						FadeIn.make(0.4f),
						FadeOut.make(0.4f)));
		e.garraLix
		.addAnimePlayer2(new AnimePlayer(new Anime_Action(sprit)));


		// The sprite variable is reused for the column flash, whose y stays fixed at 400.
		sprit=Sprite.make(Texture2D.makePNG("rainy_day_core/skill_shu.png"));
		int x=(int) chessBoard.getItemCellLocation(item).x;
		float px=chessBoard.cell2Pix(x, 1).x;
		sprit.setPosition(px,400);
		sprit.setScale(15);
		sprit.runAction(
				Sequence.make(
						FadeIn.make(0.4f),
						FadeOut.make(0.4f)));
		e.garraLix
		.addAnimePlayer2(new AnimePlayer(new Anime_Action(sprit)));


		// The HashSet merges the row and column lists, so the cell where they cross appears once.
		HashSet<Item> ret=new HashSet<Item>();
		PPoint2D p = chessBoard.getItemCellLocation(item);
		ArrayList<Item> _ret = chessBoard.getHorizen((int)p.y);
		ret.addAll(_ret);
		_ret = chessBoard.getVertical((int)p.x);
		ret.addAll(_ret);
		return ret;
	}
}
