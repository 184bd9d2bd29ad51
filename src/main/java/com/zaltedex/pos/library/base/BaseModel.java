package com.zaltedex.pos.library.base;

import java.io.Serializable;

/**
 * 基类Model
 */
public class BaseModel implements Serializable {
	/** 序列化 */
	private static final long serialVersionUID = 1L;
}
