/*
 * Holds a fixed certification statement as a single string constant. The class is abstract and has
 * no instance members, so it is only a holder for the text.
 */
package com.dravodor.motionex.settlement;

import kotlin.text.StringsKt;

public abstract class PerjuryCertification {

    public static final String text = StringsKt.trim("\nUnder penalties of perjury, I declare that I have examined the information on this form and to the best of my knowledge and belief it is true, correct, and complete. I further certify under penalties of perjury that:\n\u2022 I am the individual that is the beneficial owner (or am authorized to sign for the individual that is the beneficial owner) of all the income or proceeds to which this form relates or am using this form to document myself for chapter 4 purposes;\n\u2022 The person named on line 1 of this form is not a U.S. person;\n\u2022 This form relates to:\n(a) income not effectively connected with the conduct of a trade or business in the United States;\n(b) income effectively connected with the conduct of a trade or business in the United States but is not subject to tax under an applicable income tax treaty;\n(c) the partner's share of a partnership's effectively connected taxable income; or\n(d) the partner's amount realized from the transfer of a partnership interest subject to withholding under section 1446(f);\n\u2022 The person named on line 1 of this form is a resident of the treaty country listed on line 9 of the form (if any) within the meaning of the income tax treaty between the United States and that country; and\n\u2022 For broker transactions or barter exchanges, the beneficial owner is an exempt foreign person as defined in the instructions.\nFurthermore, I authorize this form to be provided to any withholding agent that has control, receipt, or custody of the income of which I am the beneficial owner or any withholding agent that can disburse or make payments of the income of which I am the beneficial owner. I agree that I will submit a new form within 30 days if any certification made on this form becomes incorrect.\n").toString();
}
