/*
 * ResponseResult subclass that adds no members of its own.
 */
package com.galremex.library.model;

public class RegResult extends ResponseResult{
}
