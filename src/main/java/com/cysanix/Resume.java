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
 * One resume found by the resume search, with all its sections; a section the server did not
 * send is null.
 */
public class Resume {

    private final GeneralInfo generalInfo;
    private final Objective objective;
    private final Experience[] experiences;
    private final Education[] educations;
    private final Skills[] skills;
    private final References[] references;
    private final Achievements[] achievements;
    private final Summary[] summaries;

    public Resume(GeneralInfo generalInfo, Objective objective, Experience[] experiences, Education[] educations,
                  Skills[] skills, References[] references, Achievements[] achievements, Summary[] summaries) {
        this.generalInfo = generalInfo;
        this.objective = objective;
        this.experiences = experiences;
        this.educations = educations;
        this.skills = skills;
        this.references = references;
        this.achievements = achievements;
        this.summaries = summaries;
    }

    public GeneralInfo getGeneralInfo() {
        return generalInfo;
    }

    public Skills[] getSkills() {
        return skills;
    }
}
