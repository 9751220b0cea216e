package selverio.service.impl.spedfiscal.versao004.model2;

/**
 * An observation of a fiscal entry (0460 record) of this SPED Fiscal model; BlocoD lists the
 * observations of block D. No file fills or reads its fields yet.
 */
public class Reg460 {

}
