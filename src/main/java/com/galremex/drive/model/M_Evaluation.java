package com.galremex.drive.model;

import java.io.Serializable;

/**
 * 评价
 */
public class M_Evaluation implements Serializable
{
}
