/*
 * Carries a picture's name, id and path as strings; being Serializable, it can be written with
 * Java object serialization, and every field is set through the constructor or setters.
 */
package com.fenbemex.bean;

import java.io.Serializable;

public class UpPictureEntity implements Serializable{
	private String Name;
	private String Id;
	private String path;

	public UpPictureEntity(String name,String id,String path){
		this.Name = name;
		this.Id = id;
		this.path = path;
	}

	public String getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}
	
	public String getPath() {
		return path;
	}
	
	public void setId(String id) {
		Id = id;
	}
	
	public void setName(String name) {
		Name = name;
	}
	
	public void setPath(String path) {
		this.path = path;
	}
}
