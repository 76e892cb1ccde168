/*
 * Game entity: a PNode that each frame rebuilds its children from an optional script and a
 * renderer, then adds acceleration to velocity and velocity to its location. setRanderer and
 * setScript keep a two-way link: the helper's entity field points back here, and the helper being
 * replaced has that field cleared. useWYLocation picks which way the location field and the engine
 * node position are synchronised. removeDistroid drops destroyed entities from lists, and onUpdate
 * stops early for them.
 */
package ObvoTo;

import ObvoTo.other.Rander_Default;

import GarraLix.GarraLix;

import java.util.ArrayList;

import plib.PJavaToolCase.PPoint2D;
import plib.PJavaToolCase.PVector;

/**
 * 游戏实体类。
 * 
 */
public class Entity extends PNode {
	// ====== 静态 ======
	public static final int STATE_ACTIVITY = 1;
	public static final int STATE_NOT_ACTIVITY = 0;
	
	/**
	 * 将ArrayList<Entity>中isDestroied属性为true的对象移除
	 */
	public static void removeDistroid(ArrayList<? extends Entity> list) {
		// Walks backward so that removing index i never shifts the elements still to be checked;
		// with flags [true, false, true], index 2 is removed and then index 0.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (list.get(i).isDestroied)
				list.remove(i);
		}
	}

	// ====== 基础属性 ======
	/** 实体是否已经被回收。只要将这个属性设置为true，该实体在下次循环就会被回收。*/
	public boolean isDestroied = false;
	/**是否显示该对象*/
	public boolean visiable = true;
	public int alpha = 255;
	/**
	 * Set to STATE_ACTIVITY on the first onUpdate, and no code here sets it back; isActivity reads
	 * it.
	 */
	public int entityState = STATE_NOT_ACTIVITY;
	
	public PVector velocity = new PVector();
	public float mass = 1;
	public PVector acceleration = new PVector();
	/**
	 * When above zero it is passed to the two-argument PVector.add in onUpdate; zero or less
	 * selects the one-argument add.
	 */
	public float maxSpeed;

	public float randerAngle;
	/**
	 * Starts far off at (-1000, -1000) until a location is set.
	 */
	public PPoint2D location = new PPoint2D(-1000, -1000);
	
	// ====== 关联对象 ======
	public EntityRanderer randerer;
	private EntityScript script;
	public GarraLix thCopy = null;
	
	/**
	 * When false, location drives the node position each frame; when true, the node position is
	 * copied back into location after the velocity step.
	 */
	private boolean useWYLocation;

	// ====== 方法 ======
	public void setVisable(boolean visablity) {
		visiable = visablity;
	}

	public void move(float x, float y) {
		location.x += x;
		location.y += y;
	}

	public float getX() {
		return location.x;
	}

	public float getY() {
		return location.y;
	}
	
	/**
	 * 给Entity设置一个渲染器
	 * 
	 * @param randerer
	 *            要设置的渲染器
	 */
	public void setRanderer(EntityRanderer randerer) {
		// The old renderer is unlinked first so it no longer refers to this entity; passing null
		// only detaches the current one, and onUpdate then installs a Rander_Default.
		if (this.randerer != null)
			this.randerer.entity = null;
		this.randerer = randerer;
		if (this.randerer != null)
			randerer.entity = this;
	}

	/**
	 * 给Entity设置一个移动脚本
	 * 
	 * @param script
	 *            要设置的脚本
	 */
	public void setScript(EntityScript script) {
		if (this.script != null)
			this.script.entity = null;
		this.script = script;
		if (this.script != null)
			script.entity = this;
	}

	/**
	 * 每帧更新：运行脚本、渲染，并按速度更新位置。
	 */
	@Override
	public void onUpdate(float delta) {
		entityState = STATE_ACTIVITY;
		
		// Children are rebuilt every frame from script and randerer, so all of them are detached
		// first; a destroyed entity is left with no children.
		super.removeAllChildren(false);
		if (isDestroied) {
			return;
		}
		
		
		// The script runs before the renderer and before movement, so any change it makes to
		// location, velocity or alpha takes effect in this same frame.
		if(script != null){
			script.entity = this;
			super.addChild(script);
			script.onUpdate(delta);
		}
		
		// The renderer is filled in lazily, so after its first live update an entity always has
		// one.
		if(randerer == null){
			setRanderer(new Rander_Default());
		}
		
		// An invisible entity still keeps its renderer, but the renderer is neither attached nor
		// updated this frame.
		if (visiable) {
			randerer.entity = this;
			super.addChild(randerer);
			randerer.onUpdate(delta);
		}

		// Velocity takes in acceleration before it moves the location, so a new acceleration
		// affects position in the same frame.
		if (maxSpeed > 0) {
			this.velocity.add(acceleration, maxSpeed);
		} else {
			this.velocity.add(acceleration);
		}
		// Location moves by one whole velocity per frame; delta is not used, so speeds are in
		// units per frame.
		this.setLocation(location.x + velocity.x, location.y+ velocity.y);
		
		if(!useWYLocation){
			super.setPosition(location.x, location.y);
		}else{
			location.x = super.getPositionX();
			location.y = super.getPositionY();
		}
		
		// A finished script is dropped only after this frame's movement, so the next onUpdate adds
		// no script child.
		if(script != null && script.isDone()){
			script = null;
		}

	}
	
	

	/**
	 * Switching modes copies the current position in the direction the new mode keeps, so the
	 * entity does not jump: true pushes location to the node, and false pulls the node position
	 * into location.
	 */
	public void setUseWYLocation(boolean value) {
		
		if(this.useWYLocation == value){
			return;
		}
		
		this.useWYLocation = value;
		if(value){
			super.setPosition(location.x,location.y);
		}else{
			location.x = super.getPositionX();
			location.y = super.getPositionY();
		}
	}

	public void setLocation(float x, float y) {
		location.x = x;
		location.y = y;
	}

	public void applyForce(PVector force) {
		// With mass 0 the force is ignored completely rather than being added undivided.
		if (this.mass != 0) {// 防止分母为0。
			force.div(this.mass);
			this.velocity.add(force);
		}
	}

	public void applyVelocity(PVector v) {
		this.velocity.add(v);
	}

	/**
	 * Copies the components instead of keeping the passed object, so later changes to
	 * newAcceleration do not affect this entity.
	 */
	public void setAcceleration(PVector newAcceleration) {
		acceleration.x = newAcceleration.x;
		acceleration.y = newAcceleration.y;
	}

	public boolean isActivity() {
		return entityState == STATE_ACTIVITY;
	}
	
}
