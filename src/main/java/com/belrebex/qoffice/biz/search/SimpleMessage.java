/*
 * A plain data holder with public fields. Because it is Serializable, it can be put whole into an
 * Intent or Bundle.
 */
package com.belrebex.qoffice.biz.search;

import java.io.Serializable;
import java.util.List;

/**
 * A message found by a search: members is null for a single chat, the group's members otherwise.
 */
public class SimpleMessage implements Serializable {

    public String cid;
    public String name;
    public String content;
    public long sendTime;
    public List<Long> members;
}
