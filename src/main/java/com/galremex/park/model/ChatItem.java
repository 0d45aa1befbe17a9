package com.galremex.park.model;

import java.io.Serializable;

public class ChatItem implements Serializable {
}
