package com.bralerix.zallerio.model;

import java.util.List;

/** The cool-font list the server answers with. */
public class ZalleRioEntity {
    public List<ZalleRioResouce> list;

    public List<ZalleRioResouce> getList() {
        return list;
    }
}
