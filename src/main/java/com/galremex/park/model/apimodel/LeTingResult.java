package com.galremex.park.model.apimodel;

import java.io.Serializable;

public class LeTingResult implements Serializable {
}
