package com.galremex.park.model;

import java.io.Serializable;

public class M_Recharge implements Serializable {
}
