/*
 * Runs a link-and-clear board game as a state machine: inactive, start, tutorial, player control
 * and clear. A drag chains items into the player-control state's selected list. On release with
 * two or more items, the clear state eats them and any items their onEat returns, removes them,
 * and publishes the eaten event. It then plays a burst animation as an async work whose callback
 * refills the board and returns control to the player. Every frame, onUpdate rebuilds the child
 * list from the item, node, animation and async-work lists, runs the current state, and then
 * prunes entries that are destroyed or disabled.
 */
package GarraLix;

import ObvoTo.Entity;
import ObvoTo.PDebug;
import ObvoTo.StateNode;

import android.view.MotionEvent;

import com.wiyun.engine.actions.MoveByPath;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.afcanim.AFCSprite;
import com.wiyun.engine.afcanim.MWSprite;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;
import java.util.HashSet;

import plib.PJavaToolCase.ICallBack;
import plib.PJavaToolCase.PPoint2D;
import plib.PWiyunToolCase.AnimePlayer;
import plib.PWiyunToolCase.Anime_MWSprit;

public class GarraLix extends StateNode {
	/**
	 * Chooses the tutorial that chessBoard.doTut sets up; Self instead uses the text and point
	 * given to startSelfTut.
	 */
	public enum Tut {
		Link, Heng, Shu, Shi, Ice, Magic, Time, Self,
	}

	ChessBoard chessBoard;// 容器棋盘
	Sprite sprit_ChessBoard;// 棋盘背景
	/**
	 * Shown pieces, kept in step with chessBoard by addItem and removeItem and replaced from the
	 * board's list whenever the board is rebuilt.
	 */
	ArrayList<Item> items = new ArrayList<Item>();// 显示的元素list
	ArrayList<Node> nodes = new ArrayList<Node>();// 显示的其他元素的list
	ArrayList<AnimePlayer> animePlayers = new ArrayList<AnimePlayer>();// 显示的动画list
	ArrayList<AnimePlayer> animePlayers2 = new ArrayList<AnimePlayer>();// 显示的第2个动画list
	/**
	 * Each work is attached as a child and updated every frame, and is dropped once it reports
	 * disabled.
	 */
	ArrayList<AsnyWork> asynWorks = new ArrayList<AsnyWork>();// 异步工作列表

	/** 状态：未激活 */
	public EngineState_NotActivated STATE_NOT_ACTIVITY = new EngineState_NotActivated();
	/** 状态：组织 */
	public EngineState_Start STATE_START = new EngineState_Start();

	/** 状态：新手引导 */
	public EngineState_StartTut STATE_START_TUT = new EngineState_StartTut();

	/** 状态：玩家操作 */
	public EngineState_PlayerControl STATE_PLAYER_CONTROL = new EngineState_PlayerControl();
	/** 状态：元素消除处理 */
	public EngineState_Clear STATE_CLEAR = new EngineState_Clear();

	/**
	 * Read each frame in onUpdate; when false the background sprite is simply not re-added.
	 */
	boolean showBg = true;

	/**
	 * The engine starts inactive and the board stays empty until start() enters STATE_START.
	 */
	public GarraLix() {
		state = STATE_NOT_ACTIVITY;
		chessBoard = new ChessBoard(7, 7);
		chessBoard.setLocation(4, 0);
		chessBoard.setCellSize(68, 68);
		sprit_ChessBoard = Sprite.make(Texture2D.makePNG("rainy_day_core/chess_board.png"));
		// Anchor (0,0) puts the sprite's corner on the node origin.
		sprit_ChessBoard.setAnchor(0, 0);
		sprit_ChessBoard.setPosition(0, 0);

	}

	public Sprite getBg() {
		return sprit_ChessBoard;
	}

	public void setShowBg(boolean b) {
		showBg = b;
	}

	/** 开启活动 */
	public void start() {
		// STATE_START fills the board and switches straight to player control inside its onEnter.
		super.setState(STATE_START);
	}

	/** 停止活动 */
	public void stop() {
		super.setState(STATE_NOT_ACTIVITY);
	}

	/** 进行引导 */
	public void startTut(Tut tut) {
		// The type must be stored before setState, because the tutorial's onEnter reads it.
		STATE_START_TUT.var_TutType = tut;
		super.setState(STATE_START_TUT);
	}

	/**
	 * Ends a tutorial without waiting for the player to eat something, taking the same path as the
	 * eat listener.
	 */
	public void setTutDone() {
		STATE_START_TUT.done();
	}

	/**
	 * With useHandToPoint false, the tip's point is anchored at the given point and the hand is
	 * hidden; with true, the hand taps that point and the tip sits by the figure.
	 */
	public void startSelfTut(String txt, PPoint2D point, boolean useHandToPoint) {
		STATE_START_TUT.var_TutType = Tut.Self;
		STATE_START_TUT.var_selfHandPoint = point;
		STATE_START_TUT.var_selfText = txt;
		STATE_START_TUT.var_useHandToPoint = useHandToPoint;
		super.setState(STATE_START_TUT);
	}

	public String getSelfTutText_ResetItem() {
		return "按下这个按钮发\n动【重置】技能!";
	}

	public String getSelfTutText_AddTime() {
		return "按下这个按钮发\n动【加时】技能!";
	}

	public void addItem(int col, int row, Item item) {
		items.add(item);
		chessBoard.setItem(col, row, item);
	}

	public void removeItem(Item item) {
		items.remove(item);
		chessBoard.removeItem(item);
	}

	public void addNode(Node node) {
		this.nodes.add(node);
	}

	public void removeNode(Node n) {
		this.nodes.remove(n);
	}

	public void addAnimePlayer(AnimePlayer ap) {
		this.animePlayers.add(ap);
	}

	public void addAnimePlayer2(AnimePlayer ap) {
		this.animePlayers2.add(ap);
	}

	/** 添加一个异步工作对象 */
	public void addAsynWork(AsnyWork work) {
		this.asynWorks.add(work);
	}

	public void setPropRule(PropRule propRule) {
		Item.setPropRule(propRule);
	}

	/**
	 * Children are rebuilt every frame by onUpdate through super.addChild, after
	 * removeAllChildren. A node added here would be gone by the next frame, so callers must use
	 * addNode, addItem or addAnimePlayer instead.
	 */
	@Override
	public void addChild(Node child) {
		PDebug.out("【无效的方法调用】RainyDayCore自行处理了子节点管理，addChild()方法的调用无效！");
	}

	/**
	 * Needs both player control and a board with no moving items; resetItem itself checks only the
	 * state and returns false outside player control.
	 */
	public boolean canReset() {
		return this.state == STATE_PLAYER_CONTROL && chessBoard.isAllItemStatic();
	}

	public boolean resetItem() {
		boolean b = false;
		if (this.state == STATE_PLAYER_CONTROL) {
			chessBoard.randomMoveItem();
			b = true;
		}
		return b;
	}

	ArrayList<IL_RaiyDayCore_onEat> l_itemEaten = new ArrayList<IL_RaiyDayCore_onEat>();

	public void addListner_ItemEaten(IL_RaiyDayCore_onEat listner) {
		l_itemEaten.add(listner);
	}

	public void removeListener_ItemEaten(IL_RaiyDayCore_onEat listener) {
		l_itemEaten.remove(listener);
	}

	public void removeAllListener_ItemEaten() {
		l_itemEaten.clear();
	}

	public void publishEvent_ItemEaten(ArrayList<Item> eaten) {
		// Iterates over a copy because the tutorial's listener calls done(), which removes that
		// listener from l_itemEaten during this loop.
		@SuppressWarnings("unchecked")
		ArrayList<IL_RaiyDayCore_onEat> copy = (ArrayList<IL_RaiyDayCore_onEat>) l_itemEaten.clone();
		for (IL_RaiyDayCore_onEat listener : copy) {
			listener.onEat(eaten);
		}
	}

	ArrayList<IL_RaiyDayCore_onNewItemFallDone> l_onNewItemFallDone = new ArrayList<IL_RaiyDayCore_onNewItemFallDone>();

	public void addListner_onNewItemFallDone(IL_RaiyDayCore_onNewItemFallDone listner) {
		l_onNewItemFallDone.add(listner);
	}

	public void removeListener_onNewItemFallDone(IL_RaiyDayCore_onNewItemFallDone listener) {
		l_onNewItemFallDone.remove(listener);
	}

	public void removeAllListener_onNewItemFallDone() {
		l_onNewItemFallDone.clear();
	}

	public void publishEvent_onNewItemFallDone() {
		for (IL_RaiyDayCore_onNewItemFallDone listener : l_onNewItemFallDone) {
			listener.onNewItemFallDone();
		}
	}

	ArrayList<IL_RaiyDayCore_onProp> l_onProp = new ArrayList<IL_RaiyDayCore_onProp>();

	public void addListner_Prop(IL_RaiyDayCore_onProp listner) {
		l_onProp.add(listner);
	}

	public void removeListener_Prop(IL_RaiyDayCore_onProp listener) {
		l_onProp.remove(listener);
	}

	public void removeAllListener_Prop() {
		l_onProp.clear();
	}

	public void publishEvent_Prop(Prop prop, Item target) {
		for (IL_RaiyDayCore_onProp listener : l_onProp) {
			listener.onEaten(prop, target);
		}
	}

	ArrayList<IL_RaiyDayCore_onTutDone> l_onTutDone = new ArrayList<IL_RaiyDayCore_onTutDone>();

	public void addListner_onTutDone(IL_RaiyDayCore_onTutDone listner) {
		l_onTutDone.add(listner);
	}

	public void removeListener_onTutDone(IL_RaiyDayCore_onTutDone listener) {
		l_onTutDone.remove(listener);
	}

	public void removeAllListener_onTutDone() {
		l_onTutDone.clear();
	}

	public void publishEvent_onTutDone() {
		for (IL_RaiyDayCore_onTutDone listener : l_onTutDone) {
			listener.onTutDone();
		}
	}

	class EngineState_NotActivated extends EngineState {
	}

	class EngineState_Start extends EngineState {

		@Override
		public void onEnter() {
			// The board is rebuilt first and items is then replaced with its list, so the drawn
			// pieces match the board.
			chessBoard.doBegin();
			items.clear();
			items.addAll(chessBoard.getItemList());

			setState(STATE_PLAYER_CONTROL);
		}
	}

	/**
	 * Shows a figure, a tip bubble and an animated hand as nodes, and hands play to the player at
	 * once. The sprites stay until done() runs on the first eat or through setTutDone.
	 */
	class EngineState_StartTut extends EngineState {
		Sprite hand;
		Sprite man;
		Sprite tip;
		public String var_selfText = "";
		public boolean var_useHandToPoint;// 是否使用手指来指向位置从而达到点击效果。
		public PPoint2D var_selfHandPoint = new PPoint2D(0, 0);

		public EngineState_StartTut() {
		}

		public void done() {
			// Each sprite is removed from the node list, released and nulled, so a second call
			// skips the removals but still publishes onTutDone again.
			if (tip != null) {
				removeNode(tip);
				tip.autoRelease();
				tip = null;
			}
			if (man != null) {
				removeNode(man);
				man.autoRelease();
				man = null;
			}

			if (hand != null) {
				removeNode(hand);
				hand.autoRelease();
				hand = null;
			}

			publishEvent_onTutDone();
			removeListener_ItemEaten(listener);
		}

		public Tut var_TutType = Tut.Link;
		IL_RaiyDayCore_onEat listener = new IL_RaiyDayCore_onEat() {
			@Override
			public void onEat(ArrayList<Item> eaten) {
				done();
			}
		};

		@Override
		public void onEnter() {
			// Removing before adding keeps the listener from being registered twice when a
			// tutorial starts again before it is done.
			removeListener_ItemEaten(listener);
			addListner_ItemEaten(listener);
			// A tutorial entered again before it is done first drops the previous one's figure,
			// tip and hand, which the new ones replace.
			removeNode(man);
			removeNode(tip);
			removeNode(hand);
			// 手指路径的返回,用于生成手指动画。
			ArrayList<PPoint2D> handPath = chessBoard.doTut(var_TutType);
			items.clear();
			items.addAll(chessBoard.getItemList());

			// 小人
			man = Sprite.make(Texture2D.makePNG("rainy_day_core/tut/man.png"));
			PPoint2D manLocation = chessBoard.getTutManLocation();
			// The figure slides in from 100 px to the left of its spot over 0.5 s.
			MoveTo manAction = MoveTo.make(0.5f, manLocation.x - 100, manLocation.y, manLocation.x, manLocation.y);
			man.runAction(manAction);
			addNode(man);

			// 背景图
			tip = Sprite.make(Texture2D.makePNG("rainy_day_core/tut/tips.png"));

			String tutString = null;
			if (var_TutType != Tut.Self) {// 非自定义状态
				tutString = "按手指的动作,滑\n动一下试试效果!";
			} else {
				tutString = this.var_selfText;
			}
			Label label = Label.make(tutString);
			label.setLineWidth(200);
			label.setFontSize(label.getFontSize() - 7);
			// The text is 7 points smaller than the default, centred on the tip and raised 8 px.
			label.setPosition(tip.getWidth() / 2, tip.getHeight() / 2 + 8);
			tip.addChild(label);

			MoveTo action1 = null;
			if (var_TutType != Tut.Self) {// 非自定义状态
				// The tip lands 150 px right of and 150 px above the figure, dropping from 400 px
				// higher over one second.
				PPoint2D tipLocation = new PPoint2D(manLocation.x + 150, manLocation.y + 150);
				action1 = MoveTo.make(1, tipLocation.x, tipLocation.y + 400, tipLocation.x, tipLocation.y);
			} else {// 自定义状态
				if (this.var_useHandToPoint == false) {// 使用tips指向。
					tip.setAnchor(// 调整一下anchor的位置，使提示栏小尖朝着这个点。
							0.3448f/* 小尖的位置 */, 0);
					PPoint2D tipLocation = new PPoint2D(this.var_selfHandPoint.x, this.var_selfHandPoint.y + 20/* 留出点间距 */);
					// The tip drops from 1000 px above to 20 px above the target point.
					action1 = MoveTo.make(1, tipLocation.x, tipLocation.y + 1000, tipLocation.x, tipLocation.y);
				} else {// 用手指指向。
					PPoint2D tipLocation = new PPoint2D(manLocation.x + 150, manLocation.y + 100);
					action1 = MoveTo.make(1, tipLocation.x, tipLocation.y + 400, tipLocation.x, tipLocation.y);
				}
			}
			tip.runAction(action1);
			addNode(tip);

			// 手指动画
			hand = Sprite.make(Texture2D.makePNG("rainy_day_core/tut/hand.png"));
			// Anchor (0,1) puts the hand's top-left corner, the fingertip, on each path point.
			hand.setAnchor(0, 1);
			MoveByPath act2 = MoveByPath.make();

			if (var_TutType != Tut.Self) {// 非自定义状态
				// Each path cell becomes a pixel point visited for 0.6 s, and the RepeatForever
				// below loops the whole gesture.
				for (PPoint2D p : handPath) {
					PPoint2D _p = chessBoard.cell2Pix((int) p.x, (int) p.y);
					act2.addPoint(_p.x, _p.y, 0.6f);
				}
			} else {// 自定义状态
				if (var_useHandToPoint == false) {// 不显示手指。
					// The hidden hand is parked far off screen rather than left out of the node
					// list.
					hand.setPosition(-10000, -10000);
				} else {// 显示、并按定义状态指向
					// 手指路线
					act2.addPoint(var_selfHandPoint.x, var_selfHandPoint.y, 1.75f);
					act2.addPoint(var_selfHandPoint.x - 10, var_selfHandPoint.y + 10, 1.75f);
					act2.addPoint(var_selfHandPoint.x, var_selfHandPoint.y, 1.75f);// 指回起点，显示点击频率。
				}
			}
			RepeatForever action2 = RepeatForever.make(act2);
			hand.runAction(action2);
			addNode(hand);
			// Play begins at once under the tutorial sprites, and eating anything triggers the
			// listener that removes them.
			setState(STATE_PLAYER_CONTROL);
		}
	}

	/**
	 * Holds one drag: selected is the ordered chain and pickedItem its last link; ended hands the
	 * chain to STATE_CLEAR on the next update.
	 */
	class EngineState_PlayerControl extends EngineState {
		public boolean playerDrag;
		public Item pickedItem;
		boolean ended;
		public GarraLix garraLix = GarraLix.this;

		public void selectItem(Item item) {
			// Reselecting the current link or any item already in the chain is ignored, so the
			// chain never holds duplicates.
			if (item == pickedItem || selected.contains(item))// 没加入或者重复选。
				return;

			// 当前选择点重置，选择列表里增加item
			pickedItem = item;
			selected.add(item);
			item.onSelected(this);
		}

		public ArrayList<Item> selected = new ArrayList<Item>();

		@Override
		public void onEnter() {
			// Each return from the clear state starts a fresh, empty chain.
			selected.clear();
			pickedItem = null;
			ended = false;
			playerDrag = false;
		}

		@Override
		public void onUpdate() {
			if (ended) {
				// The switch waits for onUpdate instead of happening inside the touch handler that
				// set ended.
				setState(STATE_CLEAR);
			}
		}

		@Override
		public void onExit() {

		}

		@Override
		public boolean onTouchBegin(MotionEvent event) {
			WYPoint point2 = Director.getInstance().convertToGL(event.getX(), event.getY());
			// The touch is turned into GL coordinates and then into this node's space before
			// pix2Cell. A null cell is off the board, so the touch is not consumed.
			point2 = convertToNodeSpace(point2.x, point2.y);
			PPoint2D p = chessBoard.pix2Cell((int) point2.x, (int) point2.y);
			boolean b = true;
			if (p == null) {
				b = false;
			} else if (!this.ended) {
				Item item = chessBoard.getItem((int) p.x, (int) p.y);
				// Moving items cannot start a chain; playerDrag is set even if the item declines,
				// but then pickedItem stays null and moves do nothing.
				if (item != null && !item.isMoving) {
					item.onPlayerTrySelect(this);
					this.playerDrag = true;
				}
			}
			return b;
		}

		@Override
		public boolean onTouchMove(MotionEvent event) {

			boolean b = false;

			if (this.playerDrag != false) {

				WYPoint point2 = Director.getInstance().convertToGL(event.getX(), event.getY());
				point2 = convertToNodeSpace(point2.x, point2.y);

				if (this.pickedItem != null && !this.ended) {

					PPoint2D p = chessBoard.pix2Cell((int) point2.x, (int) point2.y);

					if (p != null) {
						Item item2 = chessBoard.getItem((int) p.x, (int) p.y);

						if (item2 != this.pickedItem && !item2.isMoving) {

							if (this.selected.contains(item2)) {
								// Dragging back onto a linked item trims the chain from the end
								// down to it. For example, with A,B,C,D and a drag onto B, D and
								// then C are released and B becomes pickedItem.
								for (int i = this.selected.size() - 1; i >= 0; i--) {
									Item item3 = this.selected.get(i);
									if (item3 == item2)
										break;
									this.selected.remove(item3);
									item3.onReleasSelected(this);
								}
								this.pickedItem = item2;
							} else {
								// Linking is left to the items; they call selectItem when the link
								// is accepted. A prop that ends the drag keeps its clear list.
								this.pickedItem.onPlayerTryLinkTo(this, item2);
								if (!this.ended)
									item2.onPlayerTrySelect(this);
							}
						}
					}

					// Consumed whenever a chain is active, even when the finger is off the board.
					b = true;
				}
			}
			return b;
		}

		@Override
		public boolean onTouchEnded(MotionEvent event) {
			boolean b = false;
			if (this.playerDrag) {
				this.playerDrag = false;
				// Every link is released visually. A chain of one is discarded, and a chain of two
				// or more is passed on.
				for (Item tmpItem : this.selected) {
					tmpItem.onReleasSelected(this);
				}

				if (this.selected.size() >= 2) {
					this.ended = true;
					// A copy is needed because selected is cleared two lines below.
					STATE_CLEAR.list = (ArrayList<Item>) this.selected.clone();
				}
				this.pickedItem = null;
				this.selected.clear();

				b = true;
			}
			return b;
		}
	}

	class EngineState_Clear extends EngineState {
		public GarraLix garraLix = GarraLix.this;
		public ArrayList<Item> list = new ArrayList<Item>();
		public boolean stateEnded;

		@Override
		public void onEnter() {
			stateEnded = false;

			// more holds the candidates for the next pass and done holds everything eaten. The
			// loop stops on the first pass that returns no new candidates. For example, with
			// {A,B}, A's onEat returns {C}: pass two tries C, C returns null, and done ends as
			// {A,B,C}.
			HashSet<Item> more = new HashSet<Item>();
			HashSet<Item> done = new HashSet<Item>();

			ArrayList<Item> copy = new ArrayList<Item>();
			more.addAll(this.list);

			do {
				// Each pass tries only the items the last pass returned; item.done keeps each one
				// from being eaten twice.
				copy.clear();
				copy.addAll(more);
				more.clear();
				for (Item item : copy) {
					boolean b = item.onTryEat(this);
					if (b && !item.done) {
						HashSet<Item> _more = item.onEat(this);
						item.done = true;
						done.add(item);
						if (_more != null)
							more.addAll(_more);
					}
				}

			} while (more.size() != 0);

			// From here list holds only eaten items, in HashSet order; items whose onTryEat
			// refused are dropped.
			this.list.clear();
			this.list.addAll(done);

			for (Item item : list) {
				// Eaten items leave the board and the items list before listeners hear of them.
				removeItem(item);
			}

			publishEvent_ItemEaten((ArrayList<Item>) this.list.clone());
			// stateEnded is set only in this callback: it adds new items, lets the board fall,
			// starts the smooth moves, then publishes onNewItemFallDone, and onUpdate returns to
			// player control on the next frame.
			AsnyWork asynWork = new AsnyWork(getWork_PlayAnime_Burst(), new ICallBack() {
				@Override
				public void excute() {
					ArrayList<Item> newItem = chessBoard.updateCreateNowItem();
					items.addAll(newItem);
					chessBoard.updateFallDown();// 重排列
					chessBoard.setAllItemLocationSmoth();// 让所有元素移动动画平滑移到目标点
					stateEnded = true;

					publishEvent_onNewItemFallDone();
				}
			});
			addAsynWork(asynWork);
		}

		private Work getWork_PlayAnime_Burst() {
			Work work = new Work() {
				{

					if (EngineState_Clear.this.list.size() == 0) {
						done(true);
					} else {
						MWSprite firstSprite = null;
						for (Item item : EngineState_Clear.this.list) {
							// 动画1-初始
							MWSprite sprite = MWSprite.make("rainy_day_core/baozha/1.anu", false, 0,
									Texture2D.makePNG("rainy_day_core/baozha/1.png"));
							sprite.setPosition(item.location.x, item.location.y);
							sprite.setLoopCount(0);
							sprite.setUnitInterval(0.05f);
							// One burst per eaten item at its location, doubled in size, with 0.05
							// s frames.
							sprite.scale(2);
							garraLix.addAnimePlayer(new AnimePlayer(new Anime_MWSprit(sprite)));
							if (firstSprite == null) {
								firstSprite = sprite;
							}
						}
						// Only the first sprite signals completion, since every burst plays the
						// same animation from the same frame.
						firstSprite.setAFCSpriteCallback(new AFCSprite.IAFCSpriteCallback() {
							@Override
							public void onAFCAnimationEnded(int arg0) {
								done(true);
							}

							@Override
							public void onAFCAnimationFrameChanged(int arg0) {
							}
						});
					}
				}

			};
			return work;
		}

		@Override
		public void onUpdate() {
			if (this.stateEnded) {
				setState(STATE_PLAYER_CONTROL);
			}
		}
	}

	/**
	 * Draw order follows the add order: background, items, nodes, the first then the second
	 * animation list, then async works. Items, players and works get this.delta before the state
	 * runs in super.onUpdate.
	 */
	@Override
	public void onUpdate() {

		super.removeAllChildren(false);
		if (showBg)
			super.addChild(sprit_ChessBoard);
		for (Item i : this.items) {
			super.addChild(i);
			i.onUpdate(this.delta);
		}

		for (Node n : this.nodes) {
			super.addChild(n);
		}

		for (AnimePlayer ap : this.animePlayers) {
			super.addChild(ap);
			ap.onUpdate(this.delta);
		}

		for (AnimePlayer ap : this.animePlayers2) {
			super.addChild(ap);
			ap.onUpdate(this.delta);
		}

		for (AsnyWork asynWork : this.asynWorks) {
			super.addChild(asynWork);
			asynWork.onUpdate(this.delta);
		}

		super.onUpdate();

		// Destroyed items are pruned after the state has run, so they are still drawn in the frame
		// they end.
		Entity.removeDistroid(this.items);

		// Disabled entries are removed back to front so that removing one does not shift the
		// indices still to be checked.
		for (int i = this.animePlayers.size() - 1; i >= 0; i--) {
			if (this.animePlayers.get(i).isDisabled())
				this.animePlayers.remove(i);
		}
		for (int i = this.animePlayers2.size() - 1; i >= 0; i--) {
			if (this.animePlayers2.get(i).isDisabled())
				this.animePlayers2.remove(i);
		}

		for (int i = this.asynWorks.size() - 1; i >= 0; i--) {
			if (this.asynWorks.get(i).isDisabled())
				this.asynWorks.remove(i);
		}

	}
}
