package com.velravik.video.sdk.platform.entity;

import com.velravik.video.sdk.platform.constant.SceneType;

public class Scene {
	private int id;
	private String name;
	private SceneType type;
	private boolean open;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public SceneType getType() {
		return type;
	}

	public void setType(SceneType type) {
		this.type = type;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}
}
