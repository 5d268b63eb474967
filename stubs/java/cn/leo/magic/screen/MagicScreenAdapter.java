package cn.leo.magic.screen;

/**
 * Stand-in for the screen-density adapter library, which no registry serves and which works by
 * weaving the app at build time: it only keeps the design width that the app gives it.
 */
public class MagicScreenAdapter {

    public static int designWidthInDp;

    public static void initDesignWidthInDp(int designWidthInDp) {
        MagicScreenAdapter.designWidthInDp = designWidthInDp;
    }
}
