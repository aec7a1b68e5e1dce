/*
 * Empty Serializable base that lets its subclasses be serialized with Java object serialization.
 */
package com.fenbemex.bean.goods;

import java.io.Serializable;

public class BaseInfo implements Serializable {
}
