package form.master;

import entity.Section;

/**
 * The company (Section) codes.
 */
public class SectionMaster extends CodeMaster {

    public SectionMaster() {
        super(Section.class, "sectionCode");
    }
}
