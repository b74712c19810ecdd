/*
 * Fixed catalogue of thirteen cow kinds. Each pairs a colour-coded display name, a numeric id from
 * 1 to 13 and a lowercase key that command text is matched against.
 */
package me.dallaNo.cowevent;

public enum CowType {
	
	AIRCOW("§e§lAir Cow", 1, "aircow"),
	FIRECOW("§c§lFire Cow", 2, "firecow"),
	WATERCOW("§3§lWater Cow", 3, "watercow"),
	EARTHCOW("§2§lEarth Cow", 4, "earthcow"),
	ENCHANTEDCOW("§7§lEnchanted Cow", 5, "enchantedcow"),
	MAGICCOW("§5§lMagic Cow", 6, "magiccow"),
	PLASMACOW("§b§lPlasma Cow", 7, "plasmacow"),
	HEALINGCOW("§d§lHealing Cow", 8, "healingcow"),
	WITHERINGCOW("§8§lWithering Cow", 9, "witheringcow"),
	SPEEDCOW("§7§lSpeed Cow", 10, "speedcow"),
	BOMBCOW("§8§lBomb Cow", 11, "bombcow"),
	SLIMYCOW("§a§lSlimy Cow", 12, "slimycow"),
	ENDERCOW("§5§lEnder Cow", 13, "endercow");
	
	private String name;
	private int id;
	private String cname;
	
	private CowType(String name, int id, String cname) {
		this.name = name;
		this.id = id;
		this.cname = cname;
	}
	
	public String getName() {
		return this.name;
	}
	
	public int getID() {
		return this.id;
	}
	
	public String getCName() {
		return this.cname;
	}
	
	/**
	 * Linear scan with a case-insensitive match, so "AirCow" resolves to AIRCOW; unknown text or
	 * null returns null, which callers must check.
	 */
	public static CowType getByCName(String cname) {
		for(CowType c : CowType.values()) {
			if(c.getCName().equalsIgnoreCase(cname)) {
				return c;
			}
		}
		return null;
	}
	
	/**
	 * Ids are unique here, so at most one constant matches; any id outside 1–13, such as 0 or 14,
	 * gives null.
	 */
	public static CowType getByID(int id) {
		for(CowType c : CowType.values()) {
			if(c.getID() == id) {
				return c;
			}
		}
		return null;
	}
	
	/**
	 * Same scan as getByID but returns the display name, e.g. 2 gives the Fire Cow string with its
	 * colour codes; unmatched ids give null.
	 */
	public static String getNameByID(int id) {
		for(CowType c : CowType.values()) {
			if(c.getID() == id) {
				return c.getName();
			}
		}
		return null;
	}
}
