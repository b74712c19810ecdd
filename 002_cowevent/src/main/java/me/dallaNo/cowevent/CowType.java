/*
 * Enumerates the cow kinds, each holding a display label with formatting codes that getName
 * returns for messages.
 */
package me.dallaNo.cowevent;

public enum CowType {
	
	FIRECOW("\u00A7c\u00A7lFire Cow"),
	WATERCOW("\u00A73\u00A7lWater Cow"),
	EARTHCOW("\u00A72\u00A7lEarth Cow"),
	AIRCOW("\u00A7e\u00A7lAir Cow"),
	MAGICCOW("\u00A75\u00A7lMagic Cow"),
	PLANTCOW("\u00A7a\u00A7lPlant Cow"),
	HEALINGCOW("\u00A7d\u00A7lHealing Cow"),
	WITHERINGCOW("\u00A78\u00A7lWithering Cow"),
	EXPLOSIVECOW("\u00A76\u00A7lExplosive Cow"),
	ENCHANTEDCOW("\u00A77\u00A7lEnchanted Cow"),
	/**
	 * The ender label switches between two formatting codes on every letter.
	 */
	ENDERCOW("\u00A75\u00A7lE\u00A71\u00A7ln\u00A75\u00A7ld\u00A71\u00A7le\u00A75\u00A7lr \u00A71\u00A7lC\u00A75\u00A7lo\u00A71\u00A7lw");
	private String name;
	
	private CowType(String name){
		this.name = name;
	}
	
	public String getName(){ return name; }

}
