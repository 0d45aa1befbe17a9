package com.galremex.park.model;

import java.io.Serializable;

public class M_PayResult implements Serializable {
}
