/*
 * Wraps a Box2D World with a downward gravity of 29 and a contact dispatcher, and at construction
 * builds a sensor floor guide edge plus static bottom and top slabs. Other game code creates
 * bodies through makeBody and attaches shapes with the addFixture helpers, each of which builds a
 * shape, copies it into a fixture and disposes it. makeFloorPrismaticJoint ties a body to
 * floorGuide, so it must run after the constructor. update calls updateGuides and then advances
 * the world by one fixed step.
 */
package com.velviren.crazybirdgame2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.velviren.crazybirdgame2.CrazyObject.EType;
import com.velviren.framework.math.Vec2;

public class Simulation {
	/**
	 * update always passes this to world.step, whatever deltaTime is, so each call advances the
	 * physics by exactly 1/60 s.
	 */
	public final static float STEP = 1.0f / 60.0f;
	
	/**
	 * Running sum of every deltaTime passed to update.
	 */
	private float time = 0;
	CrazyWorld flappyWorld;
	World world;
	Body floorGuide,
						 leftPlatformOutside,
						 rightPlatformOutside,
						 leftBorder,
						 rigthBorder;
	CrazyObject bottom, top;
	
	public Simulation(CrazyWorld _flappyWorld) {
		flappyWorld = _flappyWorld;
		// The second argument lets Box2D put bodies at rest to sleep.
		world = new World(new Vector2(0, -29), true);
		// The listener is set before any body exists, so contacts from the very first step are
		// reported.
		world.setContactListener(new ContactDispatcher());
		
		// makeGuides must run before any makeFloorPrismaticJoint call, because the joint uses
		// floorGuide.
		makeGuides();
		makeBorders();
	}

	private void makeBorders() {
		// A 19.8-wide slab of height BOTTOM_HEGHT centred at y 1.5; the top slab is 1.0 tall
		// centred at y 17.5. Box2D gives static bodies no mass, so the 1000 density does not
		// affect motion.
		bottom = new CrazyColumn(EType.eBottom);
		bottom.setBody(makeBody(0, 0, true));
		addFixtureRectangle(bottom.getBody(), 1000, 0.5f, 0.0f, 19.8f, CrazyWorld.BOTTOM_HEGHT, 0.0f, 1.5f);
		top = new CrazyColumn(EType.eTop);
		top.setBody(makeBody(0, 0, true));
		addFixtureRectangle(top.getBody(), 1000, 0.5f, 0.0f, 19.8f, 1.0f, 0.0f, 17.5f);
	}

	private void makeGuides() {
		// The edge runs from (1,0) to (2,0); as a sensor it reports overlaps but never pushes
		// bodies.
		floorGuide = makeGuide(EType.eHorizontalGuide, 1, 0, 2, 0);
		updateGuides();
	}
	
	private void updateGuides() {
		updateGuidePositionY(leftPlatformOutside);
		updateGuidePositionY(rightPlatformOutside);
    
		updateGuidePositionY(leftBorder);
		updateGuidePositionY(rigthBorder);
	}

	
	private void updateGuidePositionY(Body guide) {
	}

	
	/**
	 * Creates a static body at the origin with one sensor edge fixture; the CrazyObject set as
	 * user data lets contact callbacks tell guides apart by EType.
	 */
	private Body makeGuide(EType objType, float x1, float y1, float x2, float y2) {
		BodyDef platfDef = new BodyDef();
		platfDef.type = BodyDef.BodyType.StaticBody;
		platfDef.position.set(0, 0);
		
		Body guide = world.createBody(platfDef);
		
		EdgeShape edge = new EdgeShape();
		edge.set(x1, y1, x2, y2);
		
		FixtureDef platfFixDef = new FixtureDef();
		platfFixDef.shape = edge;
		platfFixDef.isSensor = true;
		
		guide.createFixture(platfFixDef);
		edge.dispose();

		CrazyObject fo = new CrazyObject(objType);
		fo.setBody(guide);
		guide.setUserData(fo);
		return guide;
	}
	
	public PrismaticJoint makeFloorPrismaticJoint(Body body) {
		PrismaticJointDef jointDef = new PrismaticJointDef();
		// The anchor is at the world origin and the axis is (1,0), so the body can only slide
		// along x relative to the guide.
		jointDef.initialize(floorGuide,
												body,
												new Vector2(0, 0),
												new Vector2(1, 0));
		// Stops the jointed body from colliding with the guide body.
		jointDef.collideConnected = false;
		return (PrismaticJoint)world.createJoint(jointDef);
	}
	
	public void update(float deltaTime) {
		time += deltaTime;
		updateGuides();
		// 6 velocity and 2 position iterations; applied forces are then cleared so they act for
		// only one step.
		world.step(STEP, 6, 2);
		world.clearForces();
	}

  public Body makeBody(float x, float y, boolean staticBody) {
  	BodyDef platfDef = new BodyDef();
  	platfDef.type = staticBody ? BodyDef.BodyType.StaticBody : BodyDef.BodyType.DynamicBody;
  	platfDef.position.set(x, y);
  	
  	return world.createBody(platfDef);
  }
  
  public Body addFixtureCircle(Body body, float density, float friction, float restitution, Vec2 position, float radius) {
  	CircleShape sha = new CircleShape();
  	sha.setPosition(new Vector2(position.x, position.y));
		sha.setRadius(radius);
		FixtureDef platfFixDef = new FixtureDef();
		platfFixDef.shape = sha;
		platfFixDef.density = density;
		platfFixDef.friction = friction;
		platfFixDef.restitution = restitution;
		body.createFixture(platfFixDef);
		sha.dispose();
		
		return body;
  }
  
  /**
   * With scaleActor the caller's array is rewritten in place, e.g. 127 becomes (127-63)/64 = 1, 63
   * becomes 0 and -1 becomes -1, so a second call with the same array scales it again.
   */
  public Body addFixturePoly(Body body, float density, float friction, float restitution, float[] vertices, boolean scaleActor) {
  	PolygonShape poly = new PolygonShape();
  	if(scaleActor) {
	  	for(int i=0;i<vertices.length;i++){
	  		vertices[i] = (vertices[i] - 63) / 64;
	  	}
  	}
  	poly.set(vertices);
  	FixtureDef platfFixDef = new FixtureDef();
    platfFixDef.shape = poly;
    platfFixDef.density = density;
    platfFixDef.friction = friction;
    platfFixDef.restitution = restitution;
    body.createFixture(platfFixDef); 
    poly.dispose();
    
    return body;
  }
  
  /**
   * Builds an axis-aligned box centred on (posX, posY) in body space; for the top slab, w 19.8 and
   * h 1 at (0, 17.5) give x from -9.9 to 9.9 and y from 17.0 to 18.0, listed counter-clockwise.
   */
  public Body addFixtureRectangle(Body body, float density, float friction, float restitution, float w, float h, float posX, float posY) {
  	PolygonShape poly = new PolygonShape();
  	float h2 = h / 2;
  	float w2 = w / 2;
  	float []vertices = new float[]{
  		posX + w2, posY - h2, 
  		posX + w2, posY + h2, 
  		posX - w2, posY + h2, 
  		posX - w2, posY - h2
  	};
  	poly.set(vertices);
  	FixtureDef platfFixDef = new FixtureDef();
    platfFixDef.shape = poly;
    platfFixDef.density = density;
    platfFixDef.friction = friction;
    platfFixDef.restitution = restitution;
    body.createFixture(platfFixDef); 
    poly.dispose();
    
    return body;
  }

	public void destroyBody(Body body) {
		world.destroyBody(body);
	}
  
}
