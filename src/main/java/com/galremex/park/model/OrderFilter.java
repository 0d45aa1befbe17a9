package com.galremex.park.model;

import java.io.Serializable;

public class OrderFilter implements Serializable {
}
