package com.util;

import javafx.scene.control.Alert;

/**
 * A JavaFX alert with a title, header text and content text.
 */
public class Popup extends Alert {

	/**
	 * Instantiates a new popup.
	 *
	 * @param type the alert type
	 * @param title the title
	 * @param header the header text
	 * @param content the content text
	 */
	public Popup(AlertType type, String title, String header, String content) {
		super(type, content);
		setTitle(title);
		setHeaderText(header);
	}
}
