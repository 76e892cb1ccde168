/*
 * Holds a grid of match-three items, indexed by column x and row y, and stores twice as many rows
 * as it shows so that rows yCellCount and above can hold new items waiting above the board.
 * updateEat clears one connected group of three-in-a-line matches and records it in the lastEat
 * fields. updateFallDown compacts each column toward row 0, and updateCreateNowItem refills the
 * staging rows. The smooth-location methods animate items to the pixel centres that cell2Pix
 * derives from the origin set by setLocation and the size set by setCellSize, so both must be set
 * before items are placed. doBegin runs fill, snap, fall and animate in that order, and doTut
 * loads fixed tutorial layouts.
 */
package GarraLix;

import ObvoTo.other.S_CompleteChecker;
import ObvoTo.other.S_ExcuteCode;
import ObvoTo.other.S_Fade;
import ObvoTo.other.S_JobList;
import ObvoTo.other.S_MoveTo;
import ObvoTo.other.S_MoveToInTime;
import ObvoTo.other.Script_FallDown;

import GarraLix.Item.Type;

import com.wiyun.engine.actions.MoveTo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import plib.PJavaToolCase.ICallBack;
import plib.PJavaToolCase.PPoint2D;
import plib.PJavaToolCase.PRandom;

import pzy.adapt.AdaptManager;

public class ChessBoard {
	/**
	 * Indexed [column][row]. Rows 0 to yCellCount-1 are the visible board, and rows yCellCount to
	 * 2*yCellCount-1 hold items waiting to fall in.
	 */
	Item[][] array;
	int xCellCount,yCellCount;
	/**
	 * Pixel origin of the board, added to every cell position by cell2Pix and subtracted by
	 * pix2Cell.
	 */
	int x,y;
	int cell_cx,cell_cy;
	/**
	 * Results of the last updateEat: how many items it removed, which items they were, and the
	 * pixel centre of the cell where its first match was found.
	 */
	int lastEatCount;
	PPoint2D lastEatLocation;
	HashSet<Item> lastEaten;
	PPoint2D ret2= new PPoint2D();
	public ChessBoard(int CellCountX,int CellCountY) {
		setCellCount(CellCountX, CellCountY);
		// The row count is doubled so new items can be parked above the visible rows.
		array = new Item[CellCountX][CellCountY*2];
	}
	
	/**
	 * Searches only the visible rows, so an item that is still in the staging rows, or absent,
	 * yields null.
	 */
	public PPoint2D getItemCellLocation(Item item){
		for(int x=0;x<xCellCount;x++){
			for(int y=0;y<yCellCount;y++){
				if(array[x][y]==item){
					return new PPoint2D(x,y);
				}
			}
		}
		return null;
	}
	
	public PPoint2D getTutManLocation(){
		PPoint2D ret = new PPoint2D();
		// Fixed offset from the board origin: 1.5 cells along x and 5 cells along y. With 60 by 60
		// cells at origin (0,0) it gives (90, 300).
		ret.setLocation(x+cell_cx*1.5f, y+cell_cy*5);
		return ret;
	}
	
	/**
	 * Reads the type of every visible cell directly, so it expects the visible board to be full;
	 * staging rows are not scanned.
	 */
	public ArrayList<Item> getByType(Type type){
		ArrayList<Item> ret = new ArrayList<Item>();
		for(int x=0;x<xCellCount;x++){
			for(int y=0;y<yCellCount;y++){
				Item item = getItem(x,y);
				if(item.type==type){
					ret.add(item);
				}
			}
		}
		return ret;
	}
	
	/**
	 * Returns all xCellCount cells of row y in column order, with nulls for empty cells.
	 */
	public ArrayList<Item> getHorizen(int y){
		ArrayList<Item> ret = new ArrayList<Item>();
		for(int x=0;x<xCellCount;x++){
			ret.add(getItem(x,y));
		}
		return ret;
	}
	
	/**
	 * Visible rows only, from row 0 upward, with nulls included.
	 */
	public ArrayList<Item> getVertical(int x){
		ArrayList<Item> ret = new ArrayList<Item>();
		for(int y=0;y<yCellCount;y++){
			ret.add(getItem(x, y));
		}
		return ret;
	}
	
	/**
	 * A plain array write. cellY may address the staging rows, and the item's pixel position is
	 * not updated.
	 */
	public void setItem(int cellX,int cellY,Item item){
		array[cellX][cellY] = item;
	}
	
	/**
	 * Clears only the first visible cell that holds this exact instance; the item object itself is
	 * left untouched.
	 */
	public void removeItem(Item item){
		for(int x=0;x<xCellCount;x++){
			for(int y=0;y<yCellCount;y++){
				if(array[x][y]==item){
					setItem(x, y, null);
					return;
				}
			}
		}
	}
	
	/**
	 * Snaps every item, staging rows included, straight to its cell centre with no animation.
	 */
	public void setAllItemLocation(){
		for(int x=0;x<xCellCount;x++){
			for(int y=0;y<yCellCount*2;y++){
				Item item = getItem(x, y);
				if(item!=null){
					PPoint2D location = cell2Pix(x, y);
					item.setLocation(location.x, location.y);
				}
			}
		}
	}
	
	/**
	 * Expects a non-null item at the cell.
	 */
	public void setItemLocation(int x,int y){
		Item item = getItem(x, y);
		PPoint2D location = cell2Pix(x, y);
		item.setLocation(location.x, location.y);
	}
	
	/**
	 * An empty cell calls onComplete at once so the caller's callback still runs. Otherwise
	 * onComplete is handed, together with the move, to the completion checker that becomes the
	 * item's script.
	 */
	public void setItemLocationSmoth(int x,final int y,final ICallBack onComplete){
		final Item item = getItem(x, y);
		if(item==null){
			onComplete.excute();
			return;
		}
		final PPoint2D location = cell2Pix(x, y);
		item.setScript(new S_CompleteChecker(){{
			setScript(new S_MoveTo(location.x,location.y,20),onComplete);
		}});
	}
	
	/**
	 * Animates every item, staging rows included, to the y of its current cell; x is not changed
	 * in either branch, which fits items that only fall within their column.
	 */
	public void setAllItemLocationSmoth(){
		for(int x=0;x<xCellCount;x++){
			for(int y=0;y<yCellCount*2;y++){
				final Item item = getItem(x, y);
				if(item!=null){
					final PPoint2D location = cell2Pix(x, y);
					// At the R_480_800 resolution the game's own scripts drive the fall and raise
					// isMoving until the job list ends. Other resolutions use an engine MoveTo
					// action over 0.5 seconds, and that branch does not set isMoving.
					if((AdaptManager.getInstance().resolution==AdaptManager.Resolution.R_480_800)){
						item.isMoving = true;
						item.setScript(new S_JobList(){{
							addJob(new Script_FallDown(0.5f,15,location.y));
							addJob(new S_ExcuteCode(new ICallBack(){
								public void excute() {item.isMoving=false;}}));
						}});
					}else{
						item.setUseWYLocation(true);
						item.runAction(MoveTo.make(0.5f, item.location.x,item.location.y , item.location.x, location.y));
					}
				}
			}
		}
	}
	
	/**
	 * Works like setAllItemLocationSmoth but moves items on both axes, for items that changed
	 * column, as after randomMoveItem.
	 */
	public void setAllItemLocationSmothInTime(){
		for(int x=0;x<xCellCount;x++){
			for(int y=0;y<yCellCount*2;y++){
				final Item item = getItem(x, y);
				if(item!=null){
					final PPoint2D location = cell2Pix(x, y);
					if((AdaptManager.getInstance().resolution==AdaptManager.Resolution.R_480_800)){
						item.isMoving = true;
						item.setScript(new S_JobList(){{
							addJob(new S_MoveToInTime(location.x,location.y,30));
							addJob(new S_ExcuteCode(new ICallBack(){
								public void excute() {item.isMoving=false;}}));
						}});
					}else{
						item.setUseWYLocation(true);
						item.runAction(MoveTo.make(0.5f, item.location.x,item.location.y , location.x, location.y));
					}
				}
			}
		}
	}
	
	
	/**
	 * Checks only the visible rows and only each item's isMoving flag.
	 */
	public boolean isAllItemStatic(){
		for(int x=0;x<xCellCount;x++){
			for(int y=0;y<yCellCount;y++){
				Item item = getItem(x, y);
				if(item!=null){
					if(getItem(x, y).isMoving){
						return false;
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Compacts each column toward row 0. shift counts the empty cells seen so far, and each item
	 * drops by that many rows, so a column A,null,null,B,C from row 0 becomes A,B,C,null,null.
	 * Staging rows are included, so parked items move into the gaps. Only the array changes; pixel
	 * positions are left to the smooth methods.
	 */
	public void updateFallDown(){
		for(int x=0;x<xCellCount;x++){
			int shift = 0;
			for(int y=0;y<yCellCount*2;y++){
				Item item = getItem(x, y);
				if(item==null){
					shift++;
				}else{
					if(shift>0){
						setItem(x, y-shift, item);
						setItem(x, y, null);
					}
				}
			}
		}
	}
	
	/**
	 * For each column, counts the empty visible cells and creates that many random items in the
	 * staging rows from yCellCount upward. Each is snapped to its pixel centre there, so a later
	 * fall animation starts above the board. A column with two gaps gets new items in rows
	 * yCellCount and yCellCount+1.
	 */
	public ArrayList<Item> updateCreateNowItem(){
		ArrayList<Item> newItems = new ArrayList<Item>();
		for(int x=0;x<xCellCount;x++){
			int shift = 0;
			for(int y=0;y<yCellCount;y++){
				Item item = getItem(x, y);
				if(item==null){
					shift++;
				}
			}
			if(shift>0){
				for(int i=0;i<shift;i++){
					Item newItem = Item.makeRandom();
					newItems.add(newItem);
					// new items start above the visible board
					setItem(x, yCellCount+i, newItem);
					setItemLocation(x, yCellCount+i);
				}
			}
		}
		return newItems;
	}
	
	public int getLastEatCount() {
		return lastEatCount;
	}
	
	public HashSet<Item> getLastEaten() {
		return lastEaten;
	}
	
	public PPoint2D getLastEatLocation() {
		return lastEatLocation;
	}
	
	/**
	 * Counts empty cells in the visible rows only.
	 */
	public int getNullCount() {
		int ret = 0;
		for(int x=0;x<xCellCount;x++){
			for(int y=0;y<yCellCount;y++){
				if(getItem(x, y)==null) ret++;
			}
		}
		return ret;
	}
	/**
	 * Scans visible cells column by column and, from each non-empty cell, checks the two cells
	 * beyond it in each of four directions; any three of one type go into the eaten set. After the
	 * first match, only cells already in the set serve as start points. The result is that match
	 * plus the lines joined to it, and other matches stay on the board for this pass.
	 */
	public int updateEat(final ICallBack onComplete){
		HashSet<Item> eated = new HashSet<Item>();
		// Holds the cell of each eaten item, recorded only when the set add returns true, so each
		// item's cell appears once.
		ArrayList<PPoint2D> eatedPoints = new ArrayList<PPoint2D>();
		boolean find = false;
		for(int x=0;x<xCellCount;x++){
			for(int y=0;y<yCellCount;y++){
				Item checkedItem = getItem(x, y);
				int checkedX = x;
				int checkedY = y;
				if(checkedItem==null) continue;
				// After the first match, a cell that is not already eaten is skipped.
				if(find){
					if(!eated.contains(checkedItem)){
						continue;
					}
				}
				// Keeps the two cells beyond inside the visible rows; the other three directions
				// follow the same pattern.
				if(checkedY+2<yCellCount){
					Item nextItem = getItem(checkedX, checkedY+1);
					Item thirdItem = getItem(checkedX, checkedY+2);
					if(nextItem!=null){
						if(thirdItem!=null){
							if(checkedItem.type==nextItem.type&&nextItem.type==thirdItem.type){
								boolean f1 = eated.add(checkedItem);
								boolean f2 = eated.add(nextItem);
								boolean f3 = eated.add(thirdItem);
								if(f1){
									eatedPoints.add(new PPoint2D(x,y));
								}
								if(f2){
									eatedPoints.add(new PPoint2D(x,y+1));
								}
								if(f3){
									eatedPoints.add(new PPoint2D(x,y+2));
								}
								// The starting cell of the first match sets lastEatLocation; a
								// vertical triple first found from (2,0) records the centre of
								// cell (2,0).
								if(!find){
									find=true;
									lastEatLocation = cell2Pix(checkedX, checkedY);
								}
							}
						}
					}
				}
				
				if(checkedX+2<xCellCount){
					Item nextItem = getItem(checkedX+1, checkedY);
					Item thirdItem = getItem(checkedX+2, checkedY);
					if(nextItem!=null){
						if(thirdItem!=null){
							if(checkedItem.type==nextItem.type&&nextItem.type==thirdItem.type){
								boolean f1 = eated.add(checkedItem);
								boolean f2 = eated.add(nextItem);
								boolean f3 = eated.add(thirdItem);
								if(f1){
									eatedPoints.add(new PPoint2D(x,y));
								}
								if(f2){
									eatedPoints.add(new PPoint2D(x+1,y));
								}
								if(f3){
									eatedPoints.add(new PPoint2D(x+2,y));
								}
								if(!find){
									find=true;
									lastEatLocation = cell2Pix(checkedX, checkedY);
								}
							}
						}
					}
				}
				
				if(checkedX-2>=0){
					Item nextItem = getItem(checkedX-1, checkedY);
					Item thirdItem = getItem(checkedX-2, checkedY);
					if(nextItem!=null){
						if(thirdItem!=null){
							if(checkedItem.type==nextItem.type&&nextItem.type==thirdItem.type){
								boolean f1 = eated.add(checkedItem);
								boolean f2 = eated.add(nextItem);
								boolean f3 = eated.add(thirdItem);
								if(f1){
									eatedPoints.add(new PPoint2D(x,y));
								}
								if(f2){
									eatedPoints.add(new PPoint2D(x-1,y));
								}
								if(f3){
									eatedPoints.add(new PPoint2D(x-2,y));
								}
								if(!find){
									find=true;
									lastEatLocation = cell2Pix(checkedX, checkedY);
								}
							}
						}
					}
				}
				
				if(checkedY-2>=0){
					Item nextItem = getItem(checkedX, checkedY-1);
					Item thirdItem = getItem(checkedX, checkedY-2);
					if(nextItem!=null){
						if(thirdItem!=null){
							if(checkedItem.type==nextItem.type&&nextItem.type==thirdItem.type){
								boolean f1 = eated.add(checkedItem);
								boolean f2 = eated.add(nextItem);
								boolean f3 = eated.add(thirdItem);
								if(f1){
									eatedPoints.add(new PPoint2D(x,y));
								}
								if(f2){
									eatedPoints.add(new PPoint2D(x,y-1));
								}
								if(f3){
									eatedPoints.add(new PPoint2D(x,y-2));
								}
								if(!find){
									find=true;
									lastEatLocation = cell2Pix(checkedX, checkedY);
								}
							}
						}
					}
				}
			}
		}
		lastEatCount = eated.size();
		lastEaten = eated;
		// The callback still runs, so whatever waits on it can go on.
		if(lastEatCount==0){//no eat
			onComplete.excute();
			return 0;
		}
		
		// Cells are cleared in the grid at once, before the fade; the items stay on screen until
		// their script marks them destroyed.
		for(PPoint2D p:eatedPoints){
			setItem((int)p.x, (int)p.y, null);
		}
		// Only the first item's job list gets onComplete, so it runs once, after that item's fade
		// and destroy step. Which item comes first depends on HashSet iteration order.
		int indexx=0;
		for(Item item:eated){
			indexx++;
			final S_JobList jobList = new S_JobList();
			jobList.addJob(new S_Fade(15));
			jobList.addJob(new S_ExcuteCode(new ICallBack(){
				public void excute() {jobList.entity.isDestroied=true;}
			}));
			if(indexx==1){jobList.addJob(new S_CompleteChecker(onComplete));}
			item.setScript(jobList);
		}
		return lastEatCount;
	}
	
	/**
	 * Valid rows run up to 2*yCellCount-1, since staging rows share the array.
	 */
	public Item getItem(int cellX,int cellY){
		return array[cellX][cellY];
	}
	
	/**
	 * Board origin used by cell2Pix and pix2Cell; set it, with setCellSize, before items are
	 * positioned.
	 */
	public void setLocation(int x,int y){
		this.x=x;
		this.y=y;
	}
	
	public int getXCellCount() {
		return xCellCount;
	}
	
	public int getYCellCount() {
		return yCellCount;
	}
	
	public int getCellCx() {
		return cell_cx;
	}
	
	public int getCellCy() {
		return cell_cy;
	}
	
	public int getX() {
		return x;
	}
	
	public int getY() {
		return y;
	}
	
	public void setCellSize(int cell_cx,int cell_cy){
		this.cell_cx=cell_cx;
		this.cell_cy=cell_cy;
	}
	
	private void setCellCount(int xCellCount,int yCellCount){
		this.xCellCount=xCellCount;
		this.yCellCount=yCellCount;
	}
	/**
	 * Centre of cell (cx, cy): the origin, plus cx and cy whole cells, plus half a cell. With
	 * origin (40,100) and 60 by 60 cells, cell (2,3) maps to (190, 310).
	 */
	public PPoint2D cell2Pix(int cx,int cy){
		PPoint2D ret = new PPoint2D();
		ret.x = (float) (x+cell_cx*cx+cell_cx*0.5);
		ret.y = (float) (y+cell_cy*cy+cell_cy*0.5);
		return ret;
	}
	
	/**
	 * Inverse of cell2Pix by integer division, limited to the visible grid. Points before the
	 * origin, or past the last visible column or row, give null. With the example above, pixel
	 * (190, 310) gives cell (2,3).
	 */
	public PPoint2D pix2Cell(int px,int py){
		px = px-x;
		py=py-y;
		PPoint2D ret = null;
		if(px<0||py<0) return ret;
		ret = new PPoint2D();
		ret.x = px/cell_cx;
		ret.y = py/cell_cy;
		if(ret.x>=xCellCount||ret.y>=yCellCount){
			ret=null;
			return ret;
		}
		return ret;
	}

	/**
	 * Clears the visible rows, fills every staging cell with a random item and snaps it there,
	 * then moves the items down in the grid and animates the fall. Snapping before updateFallDown
	 * makes the animation start above the board. With every visible cell empty, each column drops
	 * yCellCount rows and the staging rows end empty.
	 */
	public void doBegin() {
		for(int x=0;x<xCellCount;x++){
			for(int y=0;y<yCellCount;y++){
				setItem(x, y, null);
			}
		}
		for(int x=0;x<xCellCount;x++){
			for(int y=0;y<yCellCount;y++){
				setItem(x, yCellCount+y, Item.makeRandom());
			}
		}
		setAllItemLocation();
		updateFallDown();
		setAllItemLocationSmoth();
	}
	
	/**
	 * Swaps each visible cell with a randomly chosen visible cell, so every item stays on the
	 * board exactly once. It then animates on both axes, since items may have changed column.
	 */
	public void randomMoveItem(){
		for(int x=0;x<xCellCount;x++){
			for(int y=0;y<yCellCount;y++){
				int randomX = PRandom.nextInt(0, xCellCount-1);
				int randomY = PRandom.nextInt(0, yCellCount-1);
				Item temp = getItem(x, y);
				setItem(x, y, getItem(randomX, randomY));
				setItem(randomX, randomY, temp);
			}
		}
		setAllItemLocationSmothInTime();
	}
	
	/**
	 * Replaces the visible board with a fixed 7 by 7 tutorial layout and returns the cells of its
	 * path. Board row j reads layout row 6-j, so a board wider or taller than 7 would index
	 * outside the tables.
	 */
	public ArrayList<PPoint2D> doTut(GarraLix.Tut tutType) {
		for(int x=0;x<xCellCount;x++){
			for(int y=0;y<yCellCount;y++){
				setItem(x, y, null);
			}
		}
		// Ordinals keep the tables compact, and Type.values()[typeIndex] turns them back into
		// types. The local y hides the field y, so the loops below use j for rows.
		int g = Type.Green.ordinal();
		int r = Type.Red.ordinal();
		int p = Type.Purple.ordinal();
		int y = Type.Yellow.ordinal();
		int b = Type.Blue.ordinal();
		ArrayList<PPoint2D> path = new ArrayList<PPoint2D>();
		// layouts are written top row first
		switch (tutType) {
		case Link:{
			int[][] itemsTypes = {{g,r,p,y,r,b,y},
                    {b,y,p,g,b,r,b},
                    {g,r,p,y,b,b,g},
                    {b,y,p,g,b,r,b},
                    {y,r,b,b,p,y,g},
                    {b,g,p,r,y,b,p},
                    {y,r,b,b,p,y,g}};
			// 1 marks a locked cell. The 0 cells are exactly the nine cells listed in path; in
			// every layout below the 0 cells likewise match its path.
			int[][] itemsCanNotSelected = { {1,1,1,1,1,0,1},
					{1,1,1,1,0,1,0},
					{1,1,1,1,0,0,1},
					{1,1,1,1,0,1,0},
					{1,1,0,0,1,1,1},
					{1,1,1,1,1,1,1},
					{1,1,1,1,1,1,1}};
			// Path points are board cells (x, y), with row 0 at the layout's last line; (2,2) is
			// layout row 4, column 2.
			path.add(new PPoint2D(2,2));
			path.add(new PPoint2D(3,2));
			path.add(new PPoint2D(4,3));
			path.add(new PPoint2D(4,4));
			path.add(new PPoint2D(4,5));
			path.add(new PPoint2D(5,6));
			path.add(new PPoint2D(6,5));
			path.add(new PPoint2D(5,4));
			path.add(new PPoint2D(6,3));
			for(int x=0;x<xCellCount;x++){
				for(int j=0;j<yCellCount;j++){
					int typeIndex = itemsTypes[7-1-j][x];
					Item item = new Item(Type.values()[typeIndex]);
					item.canNotSelected = itemsCanNotSelected[7-1-j][x]==1;
					setItem(x, j, item);
				}
			}
		}
		break;
		case Heng:{
			int[][] itemsTypes = {{g,r,p,y,r,b,y},
                    {b,y,p,g,b,r,p},
                    {g,r,p,y,b,b,b},
                    {b,y,p,g,b,r,y},
                    {y,r,b,b,p,y,y},
                    {b,g,p,r,y,b,g},
                    {y,r,b,b,p,y,y}};
				int[][] itemsCanNotSelected = { 
					{1,1,1,1,1,1,1},
					{1,1,1,1,1,1,1},
					{1,1,1,1,0,0,0},
					{1,1,1,1,0,1,1},
					{1,1,1,1,1,1,1},
					{1,1,1,1,1,1,1},
					{1,1,1,1,1,1,1}};
				path.add(new PPoint2D(4,3));
				path.add(new PPoint2D(4,4));
				path.add(new PPoint2D(5,4));
				path.add(new PPoint2D(6,4));
				for(int x=0;x<xCellCount;x++){
					for(int j=0;j<yCellCount;j++){
						int typeIndex = itemsTypes[7-1-j][x];
						Item item = new Item(Type.values()[typeIndex]);
						item.canNotSelected = itemsCanNotSelected[7-1-j][x]==1;
						// The prop goes on cell (4,4), which lies on the path of this tutorial and
						// of each later tutorial that has a prop.
						if(x==4&&j==4){
							item.prop = new Prop_Heng();
						}
						setItem(x, j, item);
					}
				}
			}
			break;
			case Shu:{
			int[][] itemsTypes = {{g,r,p,y,r,b,y},
                {b,y,p,g,b,r,r},
                {g,r,p,y,r,b,y},
                {b,y,p,g,b,r,b},
                {y,r,b,b,p,y,p},
                {b,g,p,r,p,y,y},
                {y,r,b,r,y,y,g}};
				int[][] itemsCanNotSelected = { 
						{1,1,1,1,1,1,1},
						{1,1,1,1,1,0,0},
						{1,1,1,1,0,1,1},
						{1,1,1,1,1,0,1},
						{1,1,1,1,1,1,1},
						{1,1,1,1,1,1,1},
						{1,1,1,1,1,1,1}};
					// Four path cells, matching the four 0 cells in the mask.
					path.add(new PPoint2D(5,3));
					path.add(new PPoint2D(4,4));
					path.add(new PPoint2D(5,5));
					path.add(new PPoint2D(6,5));
					for(int x=0;x<xCellCount;x++){
						for(int j=0;j<yCellCount;j++){
							int typeIndex = itemsTypes[7-1-j][x];
							Item item = new Item(Type.values()[typeIndex]);
							item.canNotSelected = itemsCanNotSelected[7-1-j][x]==1;
							if(x==4&&j==4){
								item.prop = new Prop_Shu();
							}
							setItem(x, j, item);
						}
					}
			}
			break;
			case Shi:{
			int[][] itemsTypes = {{r,r,p,y,r,b,y},
                {b,y,p,g,b,r,g},
                {g,r,p,y,b,b,b},
                {b,y,p,g,b,r,g},
                {y,r,b,g,p,y,y},
                {p,p,b,b,p,y,r},
                {b,g,b,r,y,b,y}};
				int[][] itemsCanNotSelected = { 
						{1,1,1,1,1,0,1},
						{1,1,1,1,0,1,1},
						{1,1,1,1,0,0,1},
						{1,1,1,1,0,1,1},
						{1,1,1,1,1,1,1},
						{1,1,1,1,1,1,1},
						{1,1,1,1,1,1,1}};
				path.add(new PPoint2D(4,3));
				path.add(new PPoint2D(5,4));
				path.add(new PPoint2D(4,4));
				path.add(new PPoint2D(4,5));
				path.add(new PPoint2D(5,6));
				for(int x=0;x<xCellCount;x++){
					for(int j=0;j<yCellCount;j++){
						int typeIndex = itemsTypes[7-1-j][x];
						Item item = new Item(Type.values()[typeIndex]);
						item.canNotSelected = itemsCanNotSelected[7-1-j][x]==1;
						if(x==4&&j==4){
							item.prop = new Prop_Shi();
						}
						setItem(x, j, item);
					}
				}
			}
			break;
			case Ice:{
			int[][] itemsTypes = {{p,r,p,y,r,b,r},
                {b,y,p,g,b,r,y},
                {g,r,p,y,b,b,r},
                {b,y,p,g,b,r,p},
                {p,r,b,g,p,y,g},
                {y,r,b,b,p,y,y},
                {b,r,b,r,y,b,y}};
				int[][] itemsCanNotSelected = { 
						{1,1,1,1,1,0,1},
						{1,1,1,1,0,1,1},
						{1,1,1,1,0,0,1},
						{1,1,1,1,0,1,1},
						{1,1,1,1,1,1,1},
						{1,1,1,1,1,1,1},
						{1,1,1,1,1,1,1}};
				// Uses the same locked cells and path as the Shi layout; only the colours and the
				// prop differ.
				path.add(new PPoint2D(4,3));
				path.add(new PPoint2D(5,4));
				path.add(new PPoint2D(4,4));
				path.add(new PPoint2D(4,5));
				path.add(new PPoint2D(5,6));
				for(int x=0;x<xCellCount;x++){
					for(int j=0;j<yCellCount;j++){
						int typeIndex = itemsTypes[7-1-j][x];
						Item item = new Item(Type.values()[typeIndex]);
						item.canNotSelected = itemsCanNotSelected[7-1-j][x]==1;
						if(x==4&&j==4){
							item.prop = new Prop_Ice();
						}
						setItem(x, j, item);
					}
				}
			}
			break;
			case Magic:{
			int[][] itemsTypes = {{g,r,y,y,r,b,r},
                {b,y,p,g,b,r,y},
                {g,r,b,y,r,b,p},
                {r,y,p,r,b,r,g},
                {y,r,b,g,p,y,y},
                {p,p,b,r,y,b,y},
                {b,r,r,b,p,y,y}};
				int[][] itemsCanNotSelected = { 
						{1,1,1,1,1,1,1},
						{1,1,1,1,1,1,1},
						{1,1,1,1,0,1,1},
						{1,1,1,1,1,0,1},
						{1,1,1,1,1,1,1},
						{1,1,1,1,1,1,1},
						{1,1,1,1,1,1,1}};
				path.add(new PPoint2D(5,3));
				path.add(new PPoint2D(4,4));
				for(int x=0;x<xCellCount;x++){
					for(int j=0;j<yCellCount;j++){
						int typeIndex = itemsTypes[7-1-j][x];
						Item item = new Item(Type.values()[typeIndex]);
						item.canNotSelected = itemsCanNotSelected[7-1-j][x]==1;
						if(x==4&&j==4){
							item.prop = new Prop_Magic();
						}
						setItem(x, j, item);
					}
				}
			}
			break;
			case Time:
			{
			int[][] itemsTypes = {{g,y,y,y,r,b,r},
                {b,b,p,g,b,r,y},
                {g,p,b,y,y,b,p},
                {b,y,g,b,y,r,g},
                {b,r,g,g,p,y,b},
                {p,b,b,r,g,b,b},
                {y,r,b,b,r,y,y}};
				int[][] itemsCanNotSelected = { 
						{1,1,1,1,1,1,1},
						{1,1,1,1,1,1,1},
						{1,1,1,0,0,1,1},
						{1,1,1,1,0,1,1},
						{1,1,1,1,1,0,1},
						{1,1,1,1,1,1,1},
						{1,1,1,1,1,1,1}};
				// The path runs from (5,2) up to (4,4) and ends at (3,4), covering the four 0
				// cells.
				path.add(new PPoint2D(5,2));
				path.add(new PPoint2D(4,3));
				path.add(new PPoint2D(4,4));
				path.add(new PPoint2D(3,4));
				for(int x=0;x<xCellCount;x++){
					for(int j=0;j<yCellCount;j++){
						int typeIndex = itemsTypes[7-1-j][x];
						Item item = new Item(Type.values()[typeIndex]);
						item.canNotSelected = itemsCanNotSelected[7-1-j][x]==1;
						if(x==4&&j==4){
							item.prop = new Prop_Time();
						}
						setItem(x, j, item);
					}
				}
			}
			break;
			case Self:{
			int[][] itemsTypes = {{g,r,p,y,r,b,y},
                {b,y,p,g,b,r,b},
                {g,r,p,y,b,b,g},
                {b,y,p,g,b,r,b},
                {y,r,b,b,p,y,g},
                {b,g,p,r,y,b,p},
                {y,r,b,b,p,y,g}};
			// Every cell is locked and no path is added, so the returned list is empty.
			int[][] itemsCanNotSelected = { 
					{1,1,1,1,1,1,1},
					{1,1,1,1,1,1,1},
					{1,1,1,1,1,1,1},
					{1,1,1,1,1,1,1},
					{1,1,1,1,1,1,1},
					{1,1,1,1,1,1,1},
					{1,1,1,1,1,1,1}};
				for(int x=0;x<xCellCount;x++){
					for(int j=0;j<yCellCount;j++){
						int typeIndex = itemsTypes[7-1-j][x];
						Item item = new Item(Type.values()[typeIndex]);
						item.canNotSelected = itemsCanNotSelected[7-1-j][x]==1;
						setItem(x, j, item);
					}
				}
			}
			break;
		}
		// Snaps the new items to their cells with no animation.
		setAllItemLocation();
		return path;
	}

	/**
	 * Collects non-empty cells of both the visible and the staging rows, column by column.
	 */
	public ArrayList<Item> getItemList() {
		ArrayList<Item> list = new ArrayList<Item>();
		for(int x=0;x<xCellCount;x++){
			for(int y=0;y<yCellCount*2;y++){
				if(array[x][y]!=null){
					list.add(array[x][y]);
				}
			}
		}
		return list;
	}

}
