/*
 * Holds a form's id, notification text, range, URL and submitter details as strings, plus an Embed
 * carrying the iFrame, JavaScript, PHP, pop-up and simple-link variants for embedding it.
 */
package se.galvitro.vo;

public class EncuestaVO {
		
	private String formId;
	private String notificationText;
	private Embed embed;
	private String range;
	private String formUrl;
	private String name;
	private String company;
	private String interests;
	private String typeAddress;
	private String latitude;
	private String longitude;
	private String distance;
	private String date;
	private String image;
	
	
	public static class Embed{
		private String iFrame;
		private String javaScriptCode;
		private String phpCode;
		private String popUpLink;
		private String simpleLink;
		
		public Embed(){}
	}
	
	public EncuestaVO(){}

}
