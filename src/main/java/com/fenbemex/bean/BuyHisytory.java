/*
 * Declares an empty class with no fields, methods or behaviour of its own.
 */
package com.fenbemex.bean;

public class BuyHisytory {
}
