package com.cyrezo.objects;

/**
 * Holds one saved project row: icon is the file name of the cropped photo in the pictures folder,
 * path the file name of the finished PDF or JPEG in its FINISHED subfolder.
 */
public class Project {
	private int _id;
	private String filename;
	private String type;
	private String size;
	private String icon;
	private String path;

	public Project(int _id, String filename, String type, String size, String icon, String path) {
		this._id = _id;
		this.filename = filename;
		this.type = type;
		this.size = size;
		this.icon = icon;
		this.path = path;
	}

	public int get_id() {
		return _id;
	}

	public String getFilename() {
		return filename;
	}

	public String getIcon() {
		return icon;
	}

	public String getPath() {
		return path;
	}
}
