package com.cysanix;

import com.model.Achievements;
import com.model.Education;
import com.model.Experience;
import com.model.GeneralInfo;
import com.model.Objective;
import com.model.References;
import com.model.Skills;
import com.model.Summary;

/**
 * One resume found by the resume search. The result list shows its name and skills, so only those
 * sections are kept; a section the server did not send is null.
 */
public class Resume {

    private final GeneralInfo generalInfo;
    private final Skills[] skills;

    public Resume(GeneralInfo generalInfo, Objective objective, Experience[] experiences, Education[] educations,
                  Skills[] skills, References[] references, Achievements[] achievements, Summary[] summaries) {
        this.generalInfo = generalInfo;
        this.skills = skills;
    }

    public GeneralInfo getGeneralInfo() {
        return generalInfo;
    }

    public Skills[] getSkills() {
        return skills;
    }
}
