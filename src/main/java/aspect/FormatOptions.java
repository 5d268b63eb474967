/*
 * Presets that control how members are printed. SIMPLE, FULL and COMPACT each decide which parts
 * appear and whether class names drop their package, and each has a kind 0, 1 or 2 that
 * AbstractMember uses as its cache slot. The class also formats class names for those printers.
 */
package aspect;

public class FormatOptions {

    public static FormatOptions SIMPLE;
    public static FormatOptions FULL;
    public static FormatOptions COMPACT;

    public boolean  shortenReturnType   = true;
    public boolean  showParams          = true;
    public boolean  showModifiers       = false;
    public boolean  shortenDeclaringClass = false;
    public int      kind;
    
    static {
        SIMPLE              = new FormatOptions();
        SIMPLE.shortenReturnType    = true;
        SIMPLE.showParams           = false;
        SIMPLE.showModifiers        = false;
        SIMPLE.shortenDeclaringClass = true;
        SIMPLE.kind = 0;
        
        FULL = new FormatOptions();
        FULL.shortenReturnType   = true;
        FULL.showParams          = true;
        FULL.showModifiers       = false;
        FULL.shortenDeclaringClass = false;
        FULL.kind = 1;
        
        COMPACT                     = new FormatOptions();
        COMPACT.shortenReturnType   = false;
        COMPACT.showParams          = true;

        COMPACT.showModifiers       = true;
        COMPACT.shortenDeclaringClass = false;
        COMPACT.kind                = 2;

    }

    /**
     * Parameter types follow shortenReturnType, so FULL prints them without packages while COMPACT
     * prints full names.
     */
    public void appendTypes(StringBuffer buf, Class[] types) {
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                buf.append(", ");
            }
            Class c = types[i];
            buf.append(formatClassName(c, c == null ? null : c.getName(), shortenReturnType));                     
        }
    }


    /**
     * Null becomes "ANONYMOUS"; an array recurses on its component type and adds "[]" for each
     * dimension, ignoring name; otherwise shorten keeps the text after the last dot and '$'
     * becomes '.', e.g. java.util.Map$Entry gives Map.Entry, or java.util.Map.Entry without
     * shortening.
     */
    public String formatClassName(Class cls, String name, boolean shorten) {
        if (cls == null) {
            return "ANONYMOUS";
        }
        if (cls.isArray()) {
            cls = cls.getComponentType();
            return formatClassName(cls, cls.getName(), shorten) + "[]";
        }
        if (shorten) {
            int i = name.lastIndexOf('.');
            if (i != -1)
                name = name.substring(i + 1);
            return name.replace('$','.');
        } else {
            return name.replace('$','.');
        }
    }   
}
