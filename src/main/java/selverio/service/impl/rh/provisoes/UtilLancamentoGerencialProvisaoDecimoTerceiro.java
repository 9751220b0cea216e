/*
 * Turns a thirteenth-salary provision into managerial accounting entries. For each provision item
 * it looks up the one tax-account parameterization of the employee's cost center, then emits one
 * entry per positive amount: base, employer INSS, FGTS, third-party INSS, RAT and 25-year
 * retirement. Each entry is built by the private factory with the provision's period, update
 * timestamp and company. The list is stored on the provision only after every item passes, so any
 * failing check throws ExceptionService before this call assigns any entries.
 */
package selverio.service.impl.rh.provisoes;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import selverio.exceptions.ExceptionService;
import selverio.model.vo.CentroCusto;
import selverio.model.vo.Empresa;
import selverio.model.vo.ItemProvisaoDec;
import selverio.model.vo.LancamentoCtbGerencial;
import selverio.model.vo.PlanoContaGerencial;
import selverio.model.vo.PlanoContaImpostoFolha;
import selverio.model.vo.ProvisaoDec;

public class UtilLancamentoGerencialProvisaoDecimoTerceiro {

	/**
	 * Each item must have a colaborador, since its cost center is read without a null check. The
	 * parameterization lookup is the same one used by the vacation provision.
	 */
	public static void integrandoLancamentosGerenciaisProvisaoDecimoTerceiro(ProvisaoDec provisao) throws ExceptionService {
		List<LancamentoCtbGerencial> lancs = new ArrayList<LancamentoCtbGerencial>();
		for(ItemProvisaoDec item : provisao.getItensProvisoes()){					
			CentroCusto cc = item.getColaborador().getCentroCusto();
			List ret = new UtilCalculoProvisaoFerias().getPlanoContaImpostoProvFerias(cc);
			// Duplicates are rejected before the empty case, and the message lists every
			// identifier. For example, rows with ids 4 and 7 end the message with "Id:  4; 7;".
			if (ret.size() > 1) {
				String retorno = "EXISTE MAIS DE UMA PARAMETRIZAÇÃO PARA: \n" + "Centro de custo: "+ cc.getNome() +"\n  Id: ";
				for (Object obj : ret) {
					PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) obj;
					retorno += " " + p.getIdentificador().toString() + ";";
				}
				throw new ExceptionService(retorno);
			}
			// An empty result also aborts, so only a list of exactly one element reaches the cast
			// below.
			if(ret.isEmpty() || ret.size() == 0)
				throw new ExceptionService("NÃO EXISTE PARAMETRIZAÇÃO PARA: \n" + "Centro de custo: "+ cc.getNome());
			PlanoContaImpostoFolha p = (PlanoContaImpostoFolha) ret.get(0);
			
			//Lancamento Salarios base -  Decimo
			if(item.getVlrDec() > 0){
				if(p.getPlanoCGDecSalarioProv() == null || p.getHistoricoDecSalarioProv() == null)
					throw new ExceptionService("NÃO EXISTE PLANO DE CONTA GERENCIAL PARA: \n" + "Centro de custo: " + cc.getNome() + "\n" + "Valores Decimo Terceiro ".toUpperCase() + "\nIDENTIFICADOR: " + p.getIdentificador());
			 
				// Every entry in this method passes 0, which the factory stores as debCred, not as
				// the entry type.
				Short tipoLancamento = 0;
				Double valor = item.getVlrDec(); 
				PlanoContaGerencial planoConta = p.getPlanoCGDecSalarioProv();
				String historico = p.getHistoricoDecSalarioProv().getDescricao();
				// The provision's period becomes both the registration date and the expected date
				// of the entry.
				LancamentoCtbGerencial lanc = criarLancamentoGerencial(tipoLancamento, valor, historico, cc, planoConta, provisao.getPeriodo(), provisao.getDataAtualizacao(), provisao.getEmpresa(), (short) 1);	
				lancs.add(lanc);
			}
			//Lancamento Inss - empresa
			if(item.getVlrInssEmpresa() > 0){
				if(p.getPlanoCGInssDecProv() == null || p.getHistoricoInssDecProv() == null)
					throw new ExceptionService("NÃO EXISTE PLANO DE CONTA GERENCIAL PARA: \n" + "Centro de custo: " + cc.getNome() + "\nINSS PARTE EMPRESA : " + "\nIDENTIFICADOR: " + p.getIdentificador() );
				Short tipoLancamento = 0;
				Double valor = item.getVlrInssEmpresa(); 
				PlanoContaGerencial planoConta = p.getPlanoCGInssDecProv();
				String historico = p.getHistoricoInssDecProv().getDescricao();
				LancamentoCtbGerencial lanc = criarLancamentoGerencial(tipoLancamento, valor, historico, cc, planoConta, provisao.getPeriodo(), provisao.getDataAtualizacao(), provisao.getEmpresa(), (short) 1);	
				lancs.add(lanc);
			} 
			
			//Lancamento Fgts 
			if(item.getVlrFgts() > 0.0){
				if(p.getPlanoCGFgtsDecProv() == null || p.getHistoricoFgtsDecProv() == null)
					throw new ExceptionService("NÃO EXISTE PLANO DE CONTA GERENCIAL PARA: \n" + "Centro de custo: " + cc.getNome() + "\nFGTS : " + "\nIDENTIFICADOR: " + p.getIdentificador() );
				Short tipoLancamento = 0;
				Double valor = item.getVlrFgts(); 
				PlanoContaGerencial planoConta = p.getPlanoCGFgtsDecProv();
				String historico = p.getHistoricoFgtsDecProv().getDescricao();
				LancamentoCtbGerencial lanc = criarLancamentoGerencial(tipoLancamento, valor, historico, cc, planoConta, provisao.getPeriodo(), provisao.getDataAtualizacao(), provisao.getEmpresa(), (short) 1);	
				lancs.add(lanc);
			}
			
			//Lancamento Inss - Terceiros
			if(item.getVlrInssTerceiros() > 0){
				if(p.getPlanoCGTerceirosDecProv() == null || p.getHistoricoTerceirosProvDec() == null)
					throw new ExceptionService("NÃO EXISTE PLANO DE CONTA GERENCIAL PARA: \n" + "Centro de custo: " + cc.getNome() + "\n VALORES DE TERCEIROS : " +  "\nIDENTIFICADOR: " + p.getIdentificador());
				 
				Short tipoLancamento = 0;
				Double valor = item.getVlrInssTerceiros(); 
				PlanoContaGerencial planoConta = p.getPlanoCGTerceirosDecProv();
				String historico = p.getHistoricoTerceirosProvDec().getDescricao();
				LancamentoCtbGerencial lanc = criarLancamentoGerencial(tipoLancamento, valor, historico, cc, planoConta, provisao.getPeriodo(), provisao.getDataAtualizacao(), provisao.getEmpresa(), (short) 1);	
				lancs.add(lanc);
			}
			
			//Lancamento RAT
			if(item.getVlrRat() > 0.0){
				if(p.getPlanoCGRatDecProv() == null || p.getHistoricoRatDecProv() == null)
					throw new ExceptionService("NÃO EXISTE PLANO DE CONTA GERENCIAL PARA: \n" + "Centro de custo: " + cc.getNome() + "\n VALORES DE RAT : " +  "\n IDENTIFICADOR: " + p.getIdentificador());
			 
				Short tipoLancamento = 0;
				Double valor = item.getVlrRat(); 
				PlanoContaGerencial planoConta = p.getPlanoCGRatDecProv();
				String historico = p.getHistoricoRatDecProv().getDescricao();
				LancamentoCtbGerencial lanc = criarLancamentoGerencial(tipoLancamento, valor, historico, cc, planoConta, provisao.getPeriodo(), provisao.getDataAtualizacao(), provisao.getEmpresa(), (short) 1);	
				lancs.add(lanc);
			}		  

	        //Lancamento Aposentadoria 25 anos - usa a conta de RAT
			if(item.getVlrAposentadoria25Anos() > 0){ 
				if(p.getPlanoCGRatDecProv() == null || p.getHistoricoRatDecProv() == null)
					throw new ExceptionService("NÃO EXISTE PLANO DE CONTA GERENCIAL PARA: \n" + "Centro de custo: ".toUpperCase() + cc.getNome() + "\n RAT : " + "\nIDENTIFICADOR: " + p.getIdentificador() );
				Short tipoLancamento = 0;
				Double valor = item.getVlrAposentadoria25Anos(); 
				PlanoContaGerencial planoConta = p.getPlanoCGRatDecProv();
				String historico = p.getHistoricoRatDecProv().getDescricao();
				LancamentoCtbGerencial lanc = criarLancamentoGerencial(tipoLancamento, valor, historico, cc, planoConta, provisao.getPeriodo(), provisao.getDataAtualizacao(), provisao.getEmpresa(), (short) 1);	
				lancs.add(lanc);
	   		}
		}
		// This replaces any entries the provision already held. A provision with no items ends up
		// with an empty list.
		provisao.setLancsGerencial(lancs);
	}	
 
	/**
	 * Fills a new entry from its arguments. The tipoLancamento parameter is stored as debCred,
	 * while the entry's own tipoLancamento is always 2 and provRealizado is always 1. dataCadastro
	 * is copied into dataPrevista as well.
	 */
	private static LancamentoCtbGerencial criarLancamentoGerencial(Short tipoLancamento, Double valor, String historico,	 
				CentroCusto centroCusto, PlanoContaGerencial planoConta, Date dataCadastro, 
				Timestamp dataAtualizacao, Empresa empresa, Short gerado) {
		LancamentoCtbGerencial l = new LancamentoCtbGerencial();
		l.setCentroCusto(centroCusto);
		l.setDataAtualizacao(dataAtualizacao);
		l.setDataCadastro(dataCadastro);
		l.setDataPrevista(dataCadastro);
		l.setTipoLancamento((short)2);
		l.setDebCred(tipoLancamento);
		l.setProvRealizado((short) 1);
		l.setEmpresa(empresa);
		l.setGerado(gerado);
		l.setHistorico(historico);
		l.setPlanoContaGerencial(planoConta);
		l.setValor(valor);
		return l;
	}
	
}
