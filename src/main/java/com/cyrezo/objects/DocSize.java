/*
 * Holds one document size row read from the database: its id and name, the aspect and output
 * pairs, the pdf and jpeg dimension pairs, and a per-country relation name.
 * DBHelper.getDocumentTypes builds it with the eleven-argument constructor, taking relation_name
 * from country_size. DBHelper.getDocumentTypeById uses the ten-argument one, so rel_name stays
 * null there. Every field can be changed through its setter, and nothing checks the values.
 */
package com.cyrezo.objects;

public class DocSize {
	private int id;
	private String name;
	private int aspectX;
	private int aspectY;
	private int outputX;
	private int outputY;
	private float altura_pdf;
	private float anchura_pdf;
	private float altura_jpeg;
	private float anchura_jpeg;
	private String rel_name;

	/**
	 * The numeric fields stay zero and both strings stay null until the setters fill them.
	 */
	public DocSize(){
		
	}
	
	/**
	 * getDocumentTypes reads each argument from its cursor column by name, so the column order in
	 * its SQL need not match this order, where altura comes before anchura.
	 */
	public DocSize(int id, String name, String rel_name, int aspectX, int aspectY, int outputX, int outputY, float altura_pdf, float anchura_pdf, float altura_jpeg, float anchura_jpeg) {
		super();
		this.id = id;
		this.name = name;
		this.rel_name = rel_name;
		this.aspectX = aspectX;
		this.aspectY = aspectY;
		this.outputX = outputX;
		this.outputY = outputY;
		this.altura_pdf = altura_pdf;
		this.anchura_pdf = anchura_pdf;
		this.altura_jpeg = altura_jpeg;
		this.anchura_jpeg = anchura_jpeg;
	}
	
	/**
	 * Same as the constructor above but without rel_name, so getRel_name returns null on objects
	 * built here.
	 */
	public DocSize(int id, String name, int aspectX, int aspectY, int outputX, int outputY, float altura_pdf, float anchura_pdf, float altura_jpeg, float anchura_jpeg) {
		super();
		this.id = id;
		this.name = name;
		this.aspectX = aspectX;
		this.aspectY = aspectY;
		this.outputX = outputX;
		this.outputY = outputY;
		this.altura_pdf = altura_pdf;
		this.anchura_pdf = anchura_pdf;
		this.altura_jpeg = altura_jpeg;
		this.anchura_jpeg = anchura_jpeg;
	}
	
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

	public int getAspectX() {
		return aspectX;
	}

	public void setAspectX(int aspectX) {
		this.aspectX = aspectX;
	}

	public int getAspectY() {
		return aspectY;
	}

	public void setAspectY(int aspectY) {
		this.aspectY = aspectY;
	}

	public int getOutputX() {
		return outputX;
	}

	public void setOutputX(int outputX) {
		this.outputX = outputX;
	}

	public int getOutputY() {
		return outputY;
	}

	public void setOutputY(int outputY) {
		this.outputY = outputY;
	}

	public float getAltura_pdf() {
		return altura_pdf;
	}

	public void setAltura_pdf(float altura_pdf) {
		this.altura_pdf = altura_pdf;
	}

	public float getAnchura_pdf() {
		return anchura_pdf;
	}

	public void setAnchura_pdf(float anchura_pdf) {
		this.anchura_pdf = anchura_pdf;
	}

	public float getAltura_jpeg() {
		return altura_jpeg;
	}

	public void setAltura_jpeg(float altura_jpeg) {
		this.altura_jpeg = altura_jpeg;
	}

	public float getAnchura_jpeg() {
		return anchura_jpeg;
	}

	public void setAnchura_jpeg(float anchura_jpeg) {
		this.anchura_jpeg = anchura_jpeg;
	}

	public String getRel_name() {
		return rel_name;
	}

	public void setRel_name(String rel_name) {
		this.rel_name = rel_name;
	}
	
}
