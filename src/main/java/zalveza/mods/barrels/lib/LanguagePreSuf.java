/*
 * Holds a language value with a prefix and suffix; all three are final fields set in the
 * constructor and read through getters.
 */
package zalveza.mods.barrels.lib;

public class LanguagePreSuf
{
	private final String language;
	
	private final String prefix;
	private final String suffix;
	
	/**
	 * No argument is checked, so null values are stored and returned unchanged.
	 */
	public LanguagePreSuf( String language, String prefix, String suffix )
	{
		this.language = language;
		this.suffix = suffix;
		this.prefix = prefix;
	}
	
	public String getLanguage()
	{
		return this.language;
	}
	public String getSuffix()
	{
		return this.suffix;
	}
	public String getPrefix()
	{
		return this.prefix;
	}
}
