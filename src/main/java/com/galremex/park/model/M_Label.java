package com.galremex.park.model;

import java.io.Serializable;

public class M_Label implements Serializable {
}
