/*
 * Converts the opening-stock entries already held on a SpedPisCofins into RegF150 records of a new
 * BlocoF, without querying the database. Each entry is mapped field by field and gets its own
 * Reg500 built from the entry's PlanoConta, or null when it has none.
 */
package selverio.service.impl.spedpiscofins.versao003.util.blocof;

import java.util.ArrayList;
import java.util.List;

import selverio.model.vo.EstoqueAberturaSpedPisCofins;
import selverio.model.vo.PlanoConta;
import selverio.model.vo.SpedPisCofins;
import selverio.service.impl.spedpiscofins.versao003.model.Reg500;
import selverio.service.impl.spedpiscofins.versao003.model.blocof.BlocoF;
import selverio.service.impl.spedpiscofins.versao003.model.blocof.RegF150;

public class UtilBDBlocoF150 {

	public BlocoF getRegistrosBlocoF150(SpedPisCofins vo) {
		BlocoF f = new BlocoF();
		f.setRegistrosF150(getRegBlocoF150(vo));
		return f;
	}

	private List<RegF150> getRegBlocoF150(SpedPisCofins vo) {
		List dados = new ArrayList();
		// A null entry list yields an empty F150 list rather than an error.
		if (vo.getRegistrosF150() != null) {
			for (Object o : vo.getRegistrosF150()) {
				EstoqueAberturaSpedPisCofins e = (EstoqueAberturaSpedPisCofins) o;
				RegF150 r = new RegF150();
				r.setAliquotaCofins(e.getAliqCofins());
				r.setAliquotaPis(e.getAliqPis());
				r.setCodIncidenciaCofins(e.getCstCofins().getCodigo());
				r.setCodIncidenciaPis(e.getCstPis().getCodigo());
				// The credit-base nature code is fixed for every record rather than read from the
				// entry.
				r.setCodNatBcCredito("18");
				r.setDescricaoEstoque(e.getDescEst());
				r.setParcelaEstoqueImp(e.getEstImp());
				r.setValorBcEstoque(e.getVrBcEst());
				r.setValorBcMensalEstoque(e.getVrBcMenEst());
				r.setValorCredCofins(e.getVrCredCofins());
				r.setValorCredPis(e.getVrCredPis());
				r.setValorTotalEstoque(e.getVrTotEst());
				Reg500 pc = getPlanoContaLancamentoSpedPisCofins(e.getPlanoConta());
				r.setPlanoConta(pc);
				dados.add(r);
			}
		}
		return dados;
	}

	private Reg500 getPlanoContaLancamentoSpedPisCofins(PlanoConta pc) {
		if(pc != null){
			Reg500 r = new Reg500();
			r.setIdPlanoContas(pc.getIdentificador());
			r.setCodigo(pc.getCodigo());
			r.setDescricao(pc.getDescricao());
			r.setDataInclusao(pc.getDataCadastro());
			r.setMarca(pc.getMarca());
			// When an account is present, its NaturezaOperacaoPC must also be set, as its code is
			// read unchecked.
			r.setCodNaturezaContaSped(pc.getNaturezaOperacaoPC().getCodigo());
			return r;
		}
		return null;
	}

}
