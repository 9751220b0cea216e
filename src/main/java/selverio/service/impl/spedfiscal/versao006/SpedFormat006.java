package selverio.service.impl.spedfiscal.versao006;

/**
 * Text format of layout 006 of the SPED Fiscal file. FCIFormat007.getInstance hands it out; no file
 * formats a field through it yet, so it carries no formatting members.
 */
public class SpedFormat006 {

}
