/*
 * Settings for one screen's navigation bar: a title, whether a back button shows, and an optional
 * right button with its background drawable. ActivityBase reads these to set up the layout and
 * stores the right-button view back into the NavBar.
 */
package Common;

import android.widget.Button;

public class NavBar {
	
	private String navBarTitle;
	private Boolean hasBackBtn;	
	private Boolean hasRightBtn;
	private Button rightBtn;
	/**
	 * Holds a drawable resource id, not a path.
	 */
	private int rightBtnResourcePath;
	
	/**
	 * Supplying a background resource turns the right button on.
	 */
	public NavBar(String navBarTitle, Boolean hasBackBtn, int rightBtnBackground) {
		this.hasBackBtn = hasBackBtn;
		this.rightBtnResourcePath = rightBtnBackground;
		this.navBarTitle = navBarTitle;
		this.hasRightBtn = true;
	}
	
	/**
	 * Without a resource there is no right button, and rightBtnResourcePath stays 0.
	 */
	public NavBar(String navBarTitle, Boolean hasBackBtn) {
		this.navBarTitle = navBarTitle;
		this.hasBackBtn = hasBackBtn;
		this.hasRightBtn = false;
	}
	
	public String getNavBarTitle() {
		return this.navBarTitle;
	}
	
	public Boolean getHasBackBtn() {
		return this.hasBackBtn;
	}
	
	public int getRightBtnResourcePath() {
		return this.rightBtnResourcePath;
	}
	
	public Boolean getHasRightBtn() {
		return this.hasRightBtn;
	}
	
	public void setHasRightBtn(Boolean hasRightBtn) {
		this.hasRightBtn = hasRightBtn;
	}
	
	public Button getRightBtn() {
		return this.rightBtn;
	}
	
	public void setRightBtn(Button rightBtn) {
		this.rightBtn = rightBtn;
	}
}
