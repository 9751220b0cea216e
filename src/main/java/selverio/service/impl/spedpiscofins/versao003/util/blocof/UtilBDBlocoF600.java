/*
 * Builds the F600 part of a BlocoF from the PIS and COFINS withholding records linked to one
 * SpedPisCofins. PIS records are read first and folded into one RegF600 per key of retention
 * nature code, revenue code, revenue nature, declarant indicator and CNPJ. COFINS records are then
 * merged into the same list by the same key. The PIS pass must run first, as it stores each
 * BaixaTitulo on its record so the COFINS pass can avoid adding the same base twice.
 */
package selverio.service.impl.spedpiscofins.versao003.util.blocof;

import java.util.ArrayList;
import java.util.List;

import selverio.database.mentor.CoreBdUtil;
import selverio.model.vo.BaixaTitulo;
import selverio.model.vo.BaixaTituloSpedCofins;
import selverio.model.vo.BaixaTituloSpedPis;
import selverio.model.vo.SpedPisCofins;
import selverio.service.impl.spedpiscofins.versao003.model.blocof.BlocoF;
import selverio.service.impl.spedpiscofins.versao003.model.blocof.RegF600;

import org.hibernate.Query;
import org.hibernate.Session;

public class UtilBDBlocoF600 {

	public BlocoF getRegistrosBlocoF600(SpedPisCofins vo) {
		BlocoF b = new BlocoF();
		b.setRegistrosF600(getRegBlocoF600(vo));
		return b;
	}

	private List<RegF600> getRegBlocoF600(SpedPisCofins vo) {
		List dados = new ArrayList();
		// Order matters: take one BaixaTitulo with valor 1000, vrPis 6.5 and vrConfins 30. The PIS
		// pass makes a record with base 1000 and total 6.5. The COFINS pass then finds the baixa
		// already listed, so the base stays 1000, COFINS retained is 30 and the total becomes
		// 36.5.
		dados = getRegBlocoF600Pis(vo, dados);
		dados = getRegBlocoF600Cofins(vo, dados);
		return dados;
	}
	
	private List<RegF600> getRegBlocoF600Pis(SpedPisCofins vo, List dados) {
		Session s = CoreBdUtil.getInstance().getSession();
		
		String hql = "from BaixaTituloSpedPis b where b.spedPisCofins = :spedPisCofins";
		Query q = s.createQuery(hql);
		q.setEntity("spedPisCofins", vo);
		List reg600 = q.list();

		if (reg600 != null){
			for(Object o : reg600){
				BaixaTituloSpedPis b = (BaixaTituloSpedPis) o;
				boolean exists = false;
				// Linear search over the records built so far; the key values are compared with
				// equals called on the stored record, so they must be non-null.
				for(Object ob : dados){
					RegF600 rr = (RegF600) ob;
					if(rr.getCodIndNatRetencao().equals(b.getIndicadorNaturezaRetencaoFonte().getCodigo()) 
							&& rr.getCodReceita().equals(b.getCodRec())
							&& rr.getCodIndNatReceita().equals(b.getIndNatRec())
							&& rr.getIndDeclarante().equals(b.getIndDec())
							&& rr.getCnpj().equals(b.getCnpj())) {
						rr.setVrBcRetencao(rr.getVrBcRetencao() + b.getBaixaTitulo().getValor());
						rr.setValorRetidoPis(rr.getValorRetidoPis() + b.getBaixaTitulo().getVrPis());
						rr.setVrTotalRetencao(rr.getVrTotalRetencao() + b.getBaixaTitulo().getVrPis());
						exists = true;
						// Recording the baixa is what lets the COFINS pass recognise a base
						// already counted.
						rr.getBaixas().add(b.getBaixaTitulo());
						break;
					}
				}
				if (!exists){
					RegF600 r = new RegF600();
					r.setCodIndNatRetencao(b.getIndicadorNaturezaRetencaoFonte().getCodigo());
					// Every record takes its retention date from the final date of the
					// SpedPisCofins, not from the baixa.
					r.setDataRetencao(vo.getDataFinal());
					r.setVrBcRetencao(b.getBaixaTitulo().getValor());
					r.setVrTotalRetencao(b.getBaixaTitulo().getVrPis());
					r.setValorRetidoPis(b.getBaixaTitulo().getVrPis());
					r.setCodReceita(b.getCodRec());
					r.setCodIndNatReceita(b.getIndNatRec());
					r.setIndDeclarante(b.getIndDec());
					r.setCnpj(b.getCnpj());
					r.getBaixas().add(b.getBaixaTitulo());
					dados.add(r);
				}
			}
		}
		return dados;
		
	}	
	
	private List<RegF600> getRegBlocoF600Cofins(SpedPisCofins vo, List dados) {
		Session s = CoreBdUtil.getInstance().getSession();
		
		String hql = "from BaixaTituloSpedCofins b where b.spedPisCofins = :spedPisCofins";
		Query q = s.createQuery(hql);
		q.setEntity("spedPisCofins", vo);
		List reg600 = q.list();

		if (reg600 != null){
			for(Object o : reg600){
				BaixaTituloSpedCofins b = (BaixaTituloSpedCofins) o;
				boolean exists = false;
				for(Object ob : dados){
					RegF600 rr = (RegF600) ob;
					if(rr.getCodIndNatRetencao().equals(b.getIndicadorNaturezaRetencaoFonte().getCodigo()) 
							&& rr.getCodReceita().equals(b.getCodRec())
							&& rr.getCodIndNatReceita().equals(b.getIndNatRec())
							&& rr.getIndDeclarante().equals(b.getIndDec())
							&& rr.getCnpj().equals(b.getCnpj())) {
						// base already counted when the same baixa came in through PIS
						if (!existeBaixas(rr.getBaixas(), b.getBaixaTitulo()))					
							rr.setVrBcRetencao(rr.getVrBcRetencao() + b.getBaixaTitulo().getValor());
						rr.setValorRetidoCofins(rr.getValorRetidoCofins() + b.getBaixaTitulo().getVrConfins());
						rr.setVrTotalRetencao(rr.getVrTotalRetencao() + b.getBaixaTitulo().getVrConfins());
						exists = true;
						break;
					}
				}
				if (!exists){
					RegF600 r = new RegF600();
					r.setCodIndNatRetencao(b.getIndicadorNaturezaRetencaoFonte().getCodigo());
					r.setDataRetencao(vo.getDataFinal());
					r.setVrBcRetencao(b.getBaixaTitulo().getValor());
					r.setVrTotalRetencao(b.getBaixaTitulo().getVrConfins());
					r.setValorRetidoCofins(b.getBaixaTitulo().getVrConfins());
					r.setCodReceita(b.getCodRec());
					r.setCodIndNatReceita(b.getIndNatRec());
					r.setIndDeclarante(b.getIndDec());
					r.setCnpj(b.getCnpj());
					dados.add(r);
				}
			}
		}
		return dados;
		
	}	

	/**
	 * Matches by identificador with equals, so the listed baixas need non-null identifiers; an
	 * empty list returns false.
	 */
	private boolean existeBaixas(List baixas, BaixaTitulo baixaTitulo) {
		for (Object o : baixas){
			BaixaTitulo b = (BaixaTitulo) o;
			if (b.getIdentificador().equals(baixaTitulo.getIdentificador()))
				return true;
		}
		return false;
	}
	
}
