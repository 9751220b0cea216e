/*
 * Copies a pre-table's items into a base price table and records the link between them. For each
 * pre-table item, the table item for the same product is updated, or created as active and added
 * when missing. Then the pre-table is stamped with the table and the current date, and both are
 * saved, the table first.
 */
package selverio.service.impl.vendas;

import java.util.Date;

import selverio.dao.CoreDAOFactory;
import selverio.exceptions.ExceptionDatabase;
import selverio.model.vo.PreTabelaPrecoBase;
import selverio.model.vo.PreTabelaPrecoBaseProduto;
import selverio.model.vo.Produto;
import selverio.model.vo.TabelaPrecoBase;
import selverio.model.vo.TabelaPrecoBaseProduto;

class UtilVincularTabPrecoBase {
	
	public UtilVincularTabPrecoBase(){
		
	}
	
	void vincularTabelas(TabelaPrecoBase tabelaPrecoBase, PreTabelaPrecoBase preTabela) throws ExceptionDatabase{		

		for(PreTabelaPrecoBaseProduto pr : preTabela.getProdutos()){			
			vincular(tabelaPrecoBase, pr);	
		}		
		
		preTabela.setTabelaVinculada(tabelaPrecoBase);
		preTabela.setDataVinculacao(new Date());
		
		CoreDAOFactory.getInstance().getDAOTabelaPrecoBase().saveOrUpdate(tabelaPrecoBase);
		CoreDAOFactory.getInstance().getDAOPreTabelaPrecoBase().saveOrUpdate(preTabela);
		
	}
	
	/**
	 * Every price field is overwritten from the pre-table item, including the margin, which is
	 * copied rather than recalculated.
	 */
	private void vincular(TabelaPrecoBase tabelaPrecoBase, PreTabelaPrecoBaseProduto pr){
		
		TabelaPrecoBaseProduto prBase = getItemTabelaBase(tabelaPrecoBase, pr.getProduto());
		
		if(prBase == null){
			prBase = new TabelaPrecoBaseProduto();
			prBase.setAtivo((short) 1);
			prBase.setProduto(pr.getProduto());
			prBase.setTabelaPrecoBase(tabelaPrecoBase);
			tabelaPrecoBase.getProdutos().add(prBase);
		}
		
		prBase.setValorCusto(pr.getValorCusto());
		prBase.setValorVenda(pr.getValorVenda());
		prBase.setMargemLucro(pr.getMargemLucro());
		prBase.setPercBonusRep(pr.getPercBonusRep());
		prBase.setPercComissaoPadrao(pr.getPercComissaoPadrao());
		prBase.setPercMaximo(pr.getPercMaximo());
		prBase.setPercMinimo(pr.getPercMinimo());
		prBase.setValorMinimo(pr.getVlrMinimo());
		prBase.setValorMaximo(pr.getVlrMaximo());
		
	}
	
	/**
	 * Matches with Produto.equals and returns the first hit, or null when the product is not in
	 * the table.
	 */
	private TabelaPrecoBaseProduto getItemTabelaBase(TabelaPrecoBase tabelaPrecoBase, Produto produto){
		
		for(TabelaPrecoBaseProduto ta : tabelaPrecoBase.getProdutos()){
			if(ta.getProduto().equals(produto)){
				return ta;
			}
		}
		
		return null;
		
	}
	

}
