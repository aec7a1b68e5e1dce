package zzsk.com.basic_module.utils;

/**
 * Symbols shown beside amounts.
 */
public class SymbolHelp {

    public static String rmb = "¥";
    public static String cheng = "×";
}
